/*
 * Stand-in for the CSJ (穿山甲) ad SDK, which cannot be had here. Only what this project calls:
 * initialise with an app id, load a reward or full-screen video for a code id, and a call that
 * stands for the user's skip button. Loads answer on the main looper.
 */
package com.csj.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CsjAdSdk {

    public interface LoadListener {
        void onLoaded(CsjVideoAd ad);

        void onError(String msg);
    }

    private static String appId;
    static CsjVideoAd showing;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void loadRewardVideo(String codeId, String rewardName, int rewardAmount, LoadListener listener) {
        load(new CsjVideoAd(false, rewardName + ":" + rewardAmount), codeId, listener);
    }

    public static void loadFullScreenVideo(String codeId, LoadListener listener) {
        load(new CsjVideoAd(true, ""), codeId, listener);
    }

    private static void load(final CsjVideoAd ad, final String codeId, final LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onError("CSJ SDK not initialised");
                } else if (codeId == null || codeId.isEmpty()) {
                    listener.onError("code id is empty");
                } else {
                    listener.onLoaded(ad);
                }
            }
        });
    }

    /** Stands for the user pressing the skip button of the full-screen video on screen. */
    public static void pressSkip() {
        if (showing != null) {
            showing.skip();
        }
    }
}
