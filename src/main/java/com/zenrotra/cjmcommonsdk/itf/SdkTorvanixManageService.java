/*
 * Drives one Torvanix ad channel by format: reward, full-screen, banner and native placements are
 * each created with a result callback, then loaded, checked for readiness and shown, all keyed by
 * the same adId. Banners can also be closed, and loaded videos can be cleared. The remaining
 * methods pass the host activity's lifecycle, new intents, activity results and permission results
 * through to the channel, along with the debug-log switch. SdkManageImpl keeps one of these in its
 * torvanixService field and forwards each of those calls to it in the order it receives them.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;
import android.content.Intent;

/**
 * The Torvanix ad channel as SdkManageImpl drives it.
 */
public interface SdkTorvanixManageService {
    /**
     * The same adId must be used for the later load, ready and show calls; in the Unity tests, a
     * ready check on an id that was never created answers false.
     */
    void torvanixCreateRewardVideo(Activity activity, String adId, OnCjmResultCallback callback);

    boolean torvanixIsRewardReady(Activity activity, String adId);

    void torvanixLoadRewardVideo(Activity activity, String adId);

    void torvanixShowRewardVideo(Activity activity, String adId);

    void torvanixCreateFullScreenVideo(Activity activity, String adId, OnCjmResultCallback callback);

    void torvanixLoadFullScreenVideo(Activity activity, String adId);

    boolean torvanixIsFullScreenReady(Activity activity, String adId);

    void torvanixShowFullScreenVideo(Activity activity, String adId);

    void torvanixClearVideo(Activity activity);

    void torvanixCreateBanner(Activity activity, String adId, OnCjmResultCallback callback);

    void torvanixLoadBanner(Activity activity, String adId);

    boolean torvanixIsBannerReady(Activity activity, String adId);

    /**
     * In the Unity tests, type 2 puts the banner at the bottom of the activity's content frame.
     */
    void torvanixShowBanner(Activity activity, String adId, int type);

    void torvanixCloseBanner(Activity activity, String adId);

    void torvanixCreateNativeVideo(Activity activity, String adId, OnCjmResultCallback callback);

    void torvanixLoadNativeVideo(Activity activity, String adId);

    boolean torvanixIsNativeReady(Activity activity, String adId);

    void torvanixShowNativeVideo(Activity activity, String adId);

    void setDebugLog(boolean debug);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
