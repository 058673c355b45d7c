/*
 * Asks the server's give endpoint which ad type to use for this game, sending only the game id
 * read from the manifest, and returns the response's need field. The listener gets onSuccess with
 * that value, or onFail for a blank value, unparsable JSON or a request error. With no listener,
 * the response is only logged.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.HttpRequest;
import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

//获取广告类型
public class AdTypeRequest extends BaseRequest {

    public AdTypeRequest(Context context) {
        this.context = context;
    }

    @Override
    public void requestMethod(ParamsBuild paramsBuild, final OnHttpResponseListener listener) {
        ParamsBuild build = ParamsBuild.build();
        build.put("bid", CommonUtils.getGameId(context));
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setContentType("application/x-www-form-urlencoded");
        httpRequest.sendRequest(build, getUrl(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String requestName, String successResult) {
                MyLog.hsgLog().i("获取广告类型成功！" + successResult);
                // The body is parsed only when a listener exists to receive the result.
                if (listener != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(successResult);
                        // optString gives "" for a missing key, so an absent field falls into the
                        // empty branch below; isNotEmpty also rejects whitespace and the text
                        // "null", so {"need":" null "} leads to onFail.
                        String need = jsonObject.optString("need");
                        if (CommonUtils.isNotEmpty(need)) {
                            listener.onSuccess(need);
                        } else {
                            listener.onFail("获取广告类型为空");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The listener receives only the parser's message, not the raw body.
                        listener.onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errorResult) {
                MyLog.hsgLog().i("获取广告类型失败：" + errorResult);
                if (listener != null) {
                    listener.onFail(errorResult);
                }
            }
        });
    }

    @Override
    public String getUrl() {
        return "/commonsdk/give";
    }
}
