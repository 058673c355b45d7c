/*
 * Reports the device and app to the server's init endpoint as a form-encoded request, then passes
 * the outcome to an optional listener. requestMethod gathers its fields from DeviceUtils,
 * CommonUtils and ShareUtils and sends them to the path from getUrl. On success it clears the
 * stored first-activation flag, so later calls send first=0.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.HttpRequest;
import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.DeviceUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmcommonsdk.utils.ShareUtils;

//激活
public class ActivationRequest extends BaseRequest {

    public ActivationRequest(Context context) {
        this.context = context;
    }

    @Override
    public void requestMethod(ParamsBuild paramsBuild, final OnHttpResponseListener listener) {
        // The paramsBuild argument is not read; every field sent is collected here from the
        // context given to the constructor.
        ParamsBuild build = ParamsBuild.build();
        build.put("device_type", DeviceUtils.getDeviceModel());   //设备型号
        build.put("device_resolution", DeviceUtils.getDisplayInformation(context)); //设备分辨率"1920*1080"
        build.put("system_type", DeviceUtils.getOS());  //操作系统
        build.put("system_version", DeviceUtils.getAndroidVersion() + "");  //操作系统版本
        build.put("game_build", CommonUtils.getAppVersionCode(context) + "");  //游戏build号
        build.put("game_version", CommonUtils.getAppVersionName(context)); //游戏版本号
        build.put("network_type", CommonUtils.getNetworkType(context));  //网络类型
        build.put("sdk_version", "v1.09.03");  //SDK版本
        // The flag is read before sending and cleared only in onSuccess, so every failed attempt
        // keeps reporting 1 until one succeeds.
        build.put("first", ShareUtils.isFirstActivate(context) ? "1" : "0"); //是否第一次激活
        build.put("bid", CommonUtils.getGameId(context)); //游戏id
        // DeviceUtils.getDeviceId may store a newly chosen id as a side effect of building this
        // request.
        build.put("marker", DeviceUtils.getDeviceId(context)); //设备ID

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setContentType("application/x-www-form-urlencoded");
        httpRequest.sendRequest(build, getUrl(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String requestName, String successResult) {
                MyLog.hsgLog().i("统一SDK激活成功！" + successResult);
                if (listener != null) {
                    // The server body is only logged; the listener always receives an empty
                    // string.
                    listener.onSuccess("");
                }
                //不是第一次激活
                ShareUtils.setIsFirstActivate(context, false);
            }

            @Override
            public void onError(String errorResult) {
                MyLog.hsgLog().i("统一SDK激活失败：" + errorResult);
                if (listener != null) {
                    listener.onFail(errorResult);
                }
            }
        });
    }

    @Override
    public String getUrl() {
        return "/commonsdk/init";
    }
}
