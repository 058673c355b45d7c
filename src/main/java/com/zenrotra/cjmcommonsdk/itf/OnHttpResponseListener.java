/*
 * Result of one server request, given as its answer text or as an error message.
 */
package com.zenrotra.cjmcommonsdk.itf;

public interface OnHttpResponseListener {
    void onSuccess(String result);

    void onFail(String error);
}
