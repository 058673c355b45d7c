/*
 * Stand-in for a loaded CSJ (穿山甲) video ad: show, then complete and close; a shown
 * full-screen video can be skipped. Events are answered on the main looper.
 */
package com.csj.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CsjVideoAd {

    public interface Listener {
        void onShow();

        void onComplete(String reward);

        void onSkip();

        void onClose();

        void onError(String msg);
    }

    private final boolean fullScreen;
    private final String reward;
    private Listener listener;
    private boolean shown;
    private boolean closed;

    CsjVideoAd(boolean fullScreen, String reward) {
        this.fullScreen = fullScreen;
        this.reward = reward;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown) {
            listener.onError("video already shown");
            return;
        }
        shown = true;
        CsjAdSdk.showing = this;
        listener.onShow();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    listener.onComplete(reward);
                    close();
                }
            }
        });
    }

    void skip() {
        if (fullScreen && shown && !closed) {
            listener.onSkip();
            close();
        }
    }

    private void close() {
        closed = true;
        CsjAdSdk.showing = null;
        listener.onClose();
    }
}
