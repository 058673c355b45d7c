// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.interstitial.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;

import java.util.ArrayList;
import java.util.List;

public class TorvaNixInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private TorvaNixInterstitialListener listener;
    private boolean ready;
    /** Lifecycle calls received, in order: "resume", "pause", "destroy". */
    private List<String> lifecycle = new ArrayList<>();

    public TorvaNixInterstitial(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(TorvaNixInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdError error = TorvaNixSDK.checkLoad(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = error == null;
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onInterstitialAdLoaded();
                } else {
                    listener.onInterstitialAdLoadFail(error);
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        final boolean wasReady = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!wasReady) {
                    listener.onInterstitialAdVideoError(new AdError("no ad ready"));
                    return;
                }
                listener.onInterstitialAdShow();
                listener.onInterstitialAdVideoStart();
                listener.onInterstitialAdVideoEnd();
                listener.onInterstitialAdClose();
            }
        });
    }

    public void clean() {
        ready = false;
    }

    public void onResume() {
        lifecycle.add("resume");
    }

    public void onPause() {
        lifecycle.add("pause");
    }

    public void onDestory() {
        lifecycle.add("destroy");
    }
}
