/*
 * Result of one raw HTTP call: the request's name with the body, or an error text such as "http
 * code 404".
 */
package com.zenrotra.cjmcommonsdk.itf;

public interface OnHttpRequestListener {
    void onSuccess(String requestName, String successResult);

    void onError(String errorResult);
}
