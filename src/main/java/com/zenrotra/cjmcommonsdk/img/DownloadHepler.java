/*
 * Downloads one URL into a given file, on a new thread per call, and reports to the listener on
 * the main thread. The listener gets onStart, then one onLoading per chunk written, then onSuccess
 * with the file. On any status but 200 or any exception, the target file is deleted and onFailure
 * gets the exception text.
 */
package com.zenrotra.cjmcommonsdk.img;

import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.itf.OnDownLoadTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在后台线程下载到指定文件，结果回到UI线程；下载失败时不留下文件
 */
public class DownloadHepler {
    private static final int TIMEOUT = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onStart is queued on the main looper before the worker thread starts, so it reaches the
     * listener ahead of any progress or result.
     */
    public void startDownLoad(final String url, final File localFile, final OnDownLoadTaskListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    int code = connection.getResponseCode();
                    // A non-200 status is turned into an IOException so it takes the same catch
                    // path, including the file deletion.
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("http code " + code);
                    }
                    // -1 when the server sends no length; the onLoading call below covers that
                    // case.
                    final long total = connection.getContentLengthLong();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(localFile);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // A fresh final copy per chunk, so each posted runnable reports the count
                        // as of its own chunk.
                        final long loaded = current;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With an unknown length the loaded count doubles as the total:
                                // after 20000 bytes onLoading gets (20000, 20000), while a known
                                // 50000-byte file gives (50000, 20000).
                                listener.onLoading(total > 0 ? total : loaded, loaded);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(localFile);
                        }
                    });
                } catch (final Exception e) {
                    // Removes a partly written or empty file; if the file was never created,
                    // nothing is removed.
                    localFile.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
