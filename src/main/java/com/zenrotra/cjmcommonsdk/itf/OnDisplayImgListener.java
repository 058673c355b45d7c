/*
 * Told whether showing an image into a view worked, with a message when it failed.
 */
package com.zenrotra.cjmcommonsdk.itf;

public interface OnDisplayImgListener {
    void onDisplaySuccess();

    void onDisplayFail(String msg);
}
