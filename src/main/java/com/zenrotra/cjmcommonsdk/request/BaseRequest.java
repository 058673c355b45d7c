package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;

/**
 * One call to the CJM server: the path it posts to and how it reads the answer.
 */
public abstract class BaseRequest {
    protected Context context;

    public abstract void requestMethod(ParamsBuild paramsBuild, OnHttpResponseListener listener);

    public abstract String getUrl();
}
