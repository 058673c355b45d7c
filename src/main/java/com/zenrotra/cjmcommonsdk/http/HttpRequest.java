/*
 * Sends one form POST per call, on a new thread, to the server base address read from meta-data
 * plus a path, and hands the outcome to the listener on the main thread. sendRequest writes the
 * ParamsBuild form as the body with the current content type. Only HTTP 200 counts as success, and
 * its whole body is read as UTF-8 through readAll. Any other status or any exception becomes an
 * error text. Each request ends in one listener call: onSuccess with the path and body, or onError
 * with the reason.
 */
package com.zenrotra.cjmcommonsdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a form to the CJM server (base address from the manifest meta-data CJMCOMMON_SERVER_URL)
 * off the UI thread and answers on the UI thread.
 */
public class HttpRequest {
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 10000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by the worker thread when it sets the header, so set it before calling sendRequest.
     */
    private String contentType = "application/x-www-form-urlencoded";

    public HttpRequest(Context context) {
        this.context = context;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void sendRequest(final ParamsBuild paramsBuild, final String path, final OnHttpRequestListener listener) {
        // Plain concatenation: the path must supply any slash the meta-data base lacks.
        final String url = CommonUtils.getMetaDataString(context, CommonUtils.CJMCOMMON_SERVER_URL) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error;
                try {
                    MyLog.hsgLog().i("http请求; url = " + url);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    OutputStream out = connection.getOutputStream();
                    out.write(paramsBuild.toFormString().getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        body = readAll(connection.getInputStream());
                        // error is null only on this path; the main-thread runnable uses that as
                        // its success flag.
                        error = null;
                    } else {
                        error = "http code " + code;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // Covers bad URLs, timeouts and failed reads alike; body stays null in every
                    // failing case.
                    error = e.toString();
                }
                final String result = body;
                final String reason = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reason == null) {
                            listener.onSuccess(path, result);
                        } else {
                            listener.onError(reason);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads in 4096-byte chunks until end of stream, then decodes as UTF-8; for example a
     * 10000-byte body can arrive as 4096, 4096 and 1808 bytes.
     */
    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
