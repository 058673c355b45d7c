/*
 * Forwards ad requests from the game to one CJMAdUtils, which is created and initialised with the
 * activity when the manager is built. Each play method posts its call to the activity's UI thread,
 * while closeinterpolateAD calls through at once. The string constants are JavaScript statements
 * that CJMAdUtils passes to ConchJNI.RunJS to report ad outcomes back to TSBridge handlers in the
 * game.
 */
package common;

import android.app.Activity;

public class AdUtilsManager {
    /**
     * Sent when a reward video closes after playing to its end; videoDontReward is sent when it
     * closes without reaching the end.
     */
    public static final String videoCallBack = "TSBridge.onVideoAdReward()";
    public static final String videoDontReward = "TSBridge.onVideoAdDontReward()";
    public static final String videoClosed = "TSBridge.onVideoAdClose()";
    public static final String videoNotReady = "TSBridge.onVideoAdNotReady()";
    public static final String interstitialClosed = "TSBridge.onInterstitialAdClosed()";
    public static final String interstitialNotReady = "TSBridge.onInterstitialAdNotReady()";
    public static final String InterstitialRewar = "TSBridge.onInterstitialRewar()";
    public static final String InterstitialDontReward = "TSBridge.onInterstitialDontReward()";
    public static final String interpolateshow = "TSBridge.onInterpolateshow()";

    /**
     * Created when the field is initialised and never reassigned, so it is set before the
     * constructor body runs init.
     */
    private IAdUtils adUtilsInstance = new CJMAdUtils();
    private Activity activity;

    public AdUtilsManager(Activity activity) {

        adUtilsInstance.init(activity);
        this.activity = activity;

    }

    public void playBannerAd() {
        if (adUtilsInstance != null) {
            // Posting to the UI thread lets the game call these methods from its own thread;
            // runOnUiThread runs the task at once if it is already on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adUtilsInstance.playBannerAd();
                }
            });
        }
    }

    public void playInterstitialAd() {
        if (adUtilsInstance != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adUtilsInstance.playInterstitialAd();
                }
            });
        }
    }

    public void playVideoAd() {
        if (adUtilsInstance != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adUtilsInstance.playVideoAd();
                }
            });
        }
    }

    public void palyinterpolateADone() {
        if (adUtilsInstance != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adUtilsInstance.palyinterpolateADone();
                }
            });
        }
    }

    public void palyinterpolateADtwo() {
        if (adUtilsInstance != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adUtilsInstance.palyinterpolateADtwo();
                }
            });
        }
    }

    public void closeinterpolateAD() {
        // Unlike the play methods, this runs on the caller's thread rather than being posted to
        // the UI thread.
        adUtilsInstance.closeinterpolateAD();
    }
}
