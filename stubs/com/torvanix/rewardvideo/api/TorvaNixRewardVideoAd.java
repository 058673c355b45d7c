// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.rewardvideo.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;

import java.util.ArrayList;
import java.util.List;

public class TorvaNixRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private TorvaNixRewardVideoListener listener;
    private boolean ready;
    /** Lifecycle calls received, in order: "resume", "pause", "destroy". */
    private List<String> lifecycle = new ArrayList<>();

    public TorvaNixRewardVideoAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(TorvaNixRewardVideoListener listener) {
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
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailed(error);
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
                    listener.onRewardedVideoAdPlayFailed(new AdError("no ad ready"));
                    return;
                }
                listener.onRewardedVideoAdPlayStart();
                listener.onRewardedVideoAdPlayEnd();
                listener.onRewardedVideoAdClosed(true);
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
