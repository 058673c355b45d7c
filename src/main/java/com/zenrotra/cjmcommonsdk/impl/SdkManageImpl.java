/*
 * Central dispatcher behind the game-facing SDK calls. init records the activity, starts Umeng and
 * Torvanix through SdkApplicationImpl and forwards onCreate. It then runs the activation request,
 * followed by the ad-type request, whose result reaches the callback on the UI thread. CSJ video
 * loads share a serial so that only the latest, uncancelled load is shown. The gif float ad sits
 * in the activity's content view, with optional image rotation on the main handler. Torvanix and
 * lifecycle calls go to a service loaded by class name and are skipped when it is absent.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.csj.ad.CsjAdSdk;
import com.csj.ad.CsjVideoAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zenrotra.channel_cjm.R;
import com.zenrotra.cjmcommonsdk.img.ImgDisplayUtils;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback.CJMCallbackEnum;
import com.zenrotra.cjmcommonsdk.itf.OnDisplayImgListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.itf.SdkTorvanixManageService;
import com.zenrotra.cjmcommonsdk.request.ActivationRequest;
import com.zenrotra.cjmcommonsdk.request.AdTypeRequest;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * What the game's and Unity's facades forward to: channel start-up, the CJM server requests, the
 * Torvanix, CSJ and Umeng channels and the gif float ad.
 */
public class SdkManageImpl {
    //友盟设备类型：手机
    private static final int UMENG_DEVICE_TYPE_PHONE = 1;
    //多视频类型：1为全屏视频，其他为激励视频
    private static final String MULTI_TYPE_FULLSCREEN = "1";

    /**
     * Main-looper handler that drives the gif rotation and lets cjmDismissAd move onto the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    //Torvanix渠道，和其他渠道一样按类名加载，类不存在时为null
    private final SdkTorvanixManageService torvanixService =
            (SdkTorvanixManageService) CommonUtils.getObject("com.zenrotra.channel.TorvanixManager");

    //init时保存的activity，gif广告使用
    private Activity mActivity;

    //穿山甲加载序号，取消或新的请求使之前的加载到达后不再展示
    private int csjLoadSerial;

    //当前显示的gif浮窗及其轮播
    private View gifView;
    /**
     * Self-reposting rotation task, kept so removeGif can cancel it with removeCallbacks.
     */
    private Runnable gifRotation;

    /********************************* 初始化 *********************************************/
    public void init(final Activity activity, final OnCjmResultCallback callback) {
        // Read later by cjmShowGifAd, which needs the activity from init and fails without it.
        mActivity = activity;
        SdkApplicationService application = new SdkApplicationImpl();
        // Umeng gets the phone device-type constant and a null encryption key.
        application.initUmeng(activity, UMENG_DEVICE_TYPE_PHONE, null);
        application.initTorvanix(activity);
        // Forwards onCreate to the Torvanix service right after its SDK has been started.
        onCreate(activity);
        // Whether activation succeeds or fails, the ad-type request follows, so only the ad-type
        // result decides between CJM_INIT_SUCCESS and CJM_INIT_FAIL.
        new ActivationRequest(activity).requestMethod(null, new OnHttpResponseListener() {
            @Override
            public void onSuccess(String result) {
                requestAdType(activity, callback);
            }

            @Override
            public void onFail(String error) {
                requestAdType(activity, callback);
            }
        });
    }

    private void requestAdType(final Activity activity, final OnCjmResultCallback callback) {
        new AdTypeRequest(activity).requestMethod(null, new OnHttpResponseListener() {
            @Override
            public void onSuccess(final String adType) {
                // The string AdTypeRequest hands to onSuccess becomes the content of the success
                // callback.
                answerOnUiThread(activity, callback, CJMCallbackEnum.CJM_INIT_SUCCESS, adType);
            }

            @Override
            public void onFail(final String error) {
                answerOnUiThread(activity, callback, CJMCallbackEnum.CJM_INIT_FAIL, error);
            }
        });
    }

    private void answerOnUiThread(Activity activity, final OnCjmResultCallback callback, final CJMCallbackEnum result, final String msg) {
        MyLog.hsgLog().i("统一SDK初始化结果：" + result + " " + msg);
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the
        // game callback runs on the UI thread either way.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(result, msg);
            }
        });
    }

    public void setDebugLog(boolean isLog) {
        MyLog.setDebugLog(isLog);
        // The Torvanix service follows the same flag when it is present.
        if (torvanixService != null) torvanixService.setDebugLog(isLog);
    }

    /********************************* 穿山甲 *********************************************/
    public void ttShowRewardVideo(final Activity activity, String appId, String codeId, String rewardName, int rewardAmount, int orientation, final OnCjmResultCallback callback) {
        // orientation is only logged; it is not passed to the CSJ calls.
        MyLog.hsgLog().i("穿山甲激励视频; codeId = " + codeId + ", orientation = " + orientation);
        // Here the CSJ app id comes from the caller, whereas the full-screen path reads it from
        // meta-data.
        CsjAdSdk.init(activity, appId);
        // The serial is taken now, at load time, so a later request or ttCancelLoadVideo stops
        // this ad from being shown.
        CsjAdSdk.loadRewardVideo(codeId, rewardName, rewardAmount, showWhenLoaded(activity, CJMCallbackEnum.CJM_TT_REWARD_FAIL, callback,
                new CsjVideoAd.Listener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onComplete(String reward) {
                        // The reward text from CSJ becomes the callback content; show, skip and
                        // close are not reported for reward videos.
                        callback.onCallback(CJMCallbackEnum.CJM_TT_REWARD_COMPLETE, reward);
                    }

                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onCallback(CJMCallbackEnum.CJM_TT_REWARD_ERROR, msg);
                    }
                }));
    }

    public void ttShowFullScreenVideo(final Activity activity, String codeId, int orientation, final OnCjmResultCallback callback) {
        MyLog.hsgLog().i("穿山甲全屏视频; codeId = " + codeId + ", orientation = " + orientation);
        CsjAdSdk.init(activity, CommonUtils.getMetaDataString(activity, CommonUtils.CJMCOMMON_CSJ_APPID));
        CsjAdSdk.loadFullScreenVideo(codeId, showWhenLoaded(activity, CJMCallbackEnum.CJM_TT_FULLSCREEN_FAIl, callback,
                new CsjVideoAd.Listener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onComplete(String reward) {
                        // Complete, skip and close each report with empty content.
                        callback.onCallback(CJMCallbackEnum.CJM_TT_FULLSCREEN_COMPLETE, "");
                    }

                    @Override
                    public void onSkip() {
                        callback.onCallback(CJMCallbackEnum.CJM_TT_FULLSCREEN_SKIP, "");
                    }

                    @Override
                    public void onClose() {
                        callback.onCallback(CJMCallbackEnum.CJM_TT_FULLSCREEN_CLOSE, "");
                    }

                    @Override
                    public void onError(String msg) {
                        // Play errors are only logged; load failures reach the game as
                        // CJM_TT_FULLSCREEN_FAIl through showWhenLoaded.
                        MyLog.hsgLog().i("穿山甲全屏视频播放错误：" + msg);
                    }
                }));
    }

    //加载成功后展示（除非已被取消或有新的请求），加载失败时回调loadFail
    private CsjAdSdk.LoadListener showWhenLoaded(final Activity activity, final CJMCallbackEnum loadFail,
                                                final OnCjmResultCallback callback, final CsjVideoAd.Listener listener) {
        // Each call takes the next serial: request A gets 1 and request B gets 2, so when A's ad
        // loads, 1 != 2 and it is dropped while B's is shown.
        final int serial = ++csjLoadSerial;
        return new CsjAdSdk.LoadListener() {
            @Override
            public void onLoaded(CsjVideoAd ad) {
                if (serial != csjLoadSerial) {
                    return;
                }
                // The caller's playback listener is attached only to the ad that is actually
                // shown.
                ad.setListener(listener);
                ad.show(activity);
            }

            @Override
            public void onError(String msg) {
                // Load failures are reported even for a superseded or cancelled request, since no
                // serial check is made on this path.
                callback.onCallback(loadFail, msg);
            }
        };
    }

    //取消等待中的加载：加载到达后不再展示
    public void ttCancelLoadVideo(Activity activity) {
        // Makes the serial of any pending load stale: with B holding 2 the counter becomes 3, so
        // B's ad is not shown when it arrives; the activity is not used.
        csjLoadSerial++;
    }

    /********************************* 友盟 *********************************************/
    public void umStartLevel(Activity activity, String levelName) {
        // The activity parameter is not used by the level calls; Umeng game analytics tracks the
        // level by its name alone.
        UMGameAgent.startLevel(levelName);
    }

    public void umFinishLevel(Activity activity, String levelName) {
        UMGameAgent.finishLevel(levelName);
    }

    public void umFailLevel(Activity activity, String levelName) {
        UMGameAgent.failLevel(levelName);
    }

    public void umJumpLevel(Activity activity, String levelName) {
        // Sent as event jumpLevel with a single level attribute; umSkinUnlock does the same with
        // skinUnlock and skin.
        Map<String, String> value = new HashMap<String, String>();
        value.put("level", levelName);
        MobclickAgent.onEvent(activity, "jumpLevel", value);
    }

    public void umSkinUnlock(Activity activity, String skinName) {
        Map<String, String> value = new HashMap<String, String>();
        value.put("skin", skinName);
        MobclickAgent.onEvent(activity, "skinUnlock", value);
    }

    public void umOnEvent(Activity activity, String eventName) {
        MobclickAgent.onEvent(activity, eventName);
    }

    /********************************* CJM gif广告 *********************************************/
    public void cjmShowGifAd(final int duration, final int pos, final int gapTime, final float width, final float height,
                             final String urls, final String desc, final String adId, final OnCjmResultCallback callback) {
        // Uses the activity stored by init, not one passed by the caller.
        final Activity activity = mActivity;
        if (activity == null) {
            // Reported on the calling thread, since there is no activity to post to.
            callback.onCallback(CJMCallbackEnum.CJM_SHOWGIF_FAIL, "SDK未初始化");
            return;
        }
        // All view work runs on the UI thread, so the callbacks from showGif fire there too.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGif(activity, duration, pos, gapTime, width, height, urls, desc, adId, callback);
            }
        });
    }

    private void showGif(Activity activity, int duration, int pos, final int gapTime, float width, float height,
                         String urls, String desc, final String adId, final OnCjmResultCallback callback) {
        // Clears any earlier float and its rotation first, so at most one gif ad is on screen.
        removeGif();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated against the content view to get its layout params but not attached, so it can
        // be added with the params built below.
        View view = LayoutInflater.from(activity).inflate(R.layout.cjm_ad_gif, content, false);
        // width and height are ratios: on a 1080 px screen, width 0.5 gives 540 px and height 1.2
        // gives 540 * 1.2 = 648 px, so height scales with the float width, not the screen height.
        final int floatWidth = cjmGetFloatWidth(activity, width);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(floatWidth, (int) (floatWidth * height));
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // pos is the top margin in pixels, measured from the top of the content view.
        params.topMargin = pos;
        content.addView(view, params);
        gifView = view;

        TextView gameName = view.findViewById(R.id.adGifView_tvGameName);
        // Falls back to the app name when desc is null or empty.
        gameName.setText(CommonUtils.isNotEmpty(desc) ? desc : CommonUtils.getAppName(activity));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click reports the ad id; the float stays on screen.
                callback.onCallback(CJMCallbackEnum.CJM_SHOWGIF_CLICK, adId);
            }
        });
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        // duration is the fade-in length in milliseconds.
        fadeIn.setDuration(duration);
        view.startAnimation(fadeIn);

        final ImageView gifImage = view.findViewById(R.id.adGifView_ivGifAd);
        // urls is a comma-separated list; each entry is trimmed before use, so "a.gif, b.gif"
        // yields a.gif and b.gif.
        final String[] urlList = CommonUtils.isNotEmpty(urls) ? urls.split(",") : new String[0];
        if (urlList.length == 0) {
            // With no URL the bundled icon is shown and success is reported at once, without any
            // image load.
            gifImage.setImageResource(R.mipmap.cjm_game_icon);
            callback.onCallback(CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, adId);
            return;
        }
        //只有第一次展示的结果回调
        final OnDisplayImgListener displayListener = new OnDisplayImgListener() {
            // Shared by the first image and every rotated one; the flag passes only the first
            // display outcome, success or failure, to the game.
            private boolean answered;

            @Override
            public void onDisplaySuccess() {
                if (!answered) {
                    answered = true;
                    callback.onCallback(CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, adId);
                }
            }

            @Override
            public void onDisplayFail(String msg) {
                MyLog.hsgLog().i("gif广告图片展示失败：" + msg);
                if (!answered) {
                    answered = true;
                    callback.onCallback(CJMCallbackEnum.CJM_SHOWGIF_FAIL, msg);
                }
            }
        };
        // The first URL loads at once at the float's width; rotation continues from the next
        // index.
        ImgDisplayUtils.getInstance().displayUrlImage(urlList[0].trim(), gifImage, floatWidth, displayListener);
        // Rotation only runs with more than one URL and a positive gap; gapTime is in seconds.
        if (urlList.length > 1 && gapTime > 0) {
            gifRotation = new Runnable() {
                private int index;

                @Override
                public void run() {
                    // index starts at 0 for the image already shown, so 3 URLs with gapTime 5 show
                    // image 0, then 1 at 5 s, 2 at 10 s and 0 again at 15 s.
                    index = (index + 1) % urlList.length;
                    ImgDisplayUtils.getInstance().displayUrlImage(urlList[index].trim(), gifImage, floatWidth, displayListener);
                    // The long multiply keeps the millisecond delay from overflowing int for very
                    // large gaps.
                    mainHandler.postDelayed(this, gapTime * 1000L);
                }
            };
            mainHandler.postDelayed(gifRotation, gapTime * 1000L);
        }
    }

    private void removeGif() {
        // Cancelling the pending run ends the chain, since each run only reschedules itself.
        if (gifRotation != null) {
            mainHandler.removeCallbacks(gifRotation);
            gifRotation = null;
        }
        // Detaches the view only if it is still attached; the reference is cleared either way.
        if (gifView != null && gifView.getParent() != null) {
            ((ViewGroup) gifView.getParent()).removeView(gifView);
        }
        gifView = null;
    }

    //可在任意线程调用
    public void cjmDismissAd() {
        // removeGif touches views, so off the main thread it is posted to the main handler instead
        // of run directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeGif();
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeGif();
            }
        });
    }

    //浮窗宽度：屏幕宽度(px) * 比例
    public int cjmGetFloatWidth(Activity activity, float widthRatio) {
        // The cast truncates toward zero: 1080 px * 0.33 = 356.4 gives 356.
        return (int) (activity.getResources().getDisplayMetrics().widthPixels * widthRatio);
    }

    //浮窗高度(高宽比为1时)：屏幕宽度(px) * 比例
    public int cjmGetFloatHeight(Activity activity, float heightRatio) {
        return (int) (activity.getResources().getDisplayMetrics().widthPixels * heightRatio);
    }

    /********************************* Torvanix *********************************************/
    public void torvanixCreateRewardVideo(Activity activity, String placeId, OnCjmResultCallback callback) {
        // Each Torvanix call below does nothing when the service class is absent, and the ready
        // checks then return false.
        if (torvanixService != null) torvanixService.torvanixCreateRewardVideo(activity, placeId, callback);
    }

    public boolean torvanixIsRewardReady(Activity activity, String placeId) {
        return torvanixService != null && torvanixService.torvanixIsRewardReady(activity, placeId);
    }

    public void torvanixLoadRewardVideo(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixLoadRewardVideo(activity, placeId);
    }

    public void torvanixShowRewardVideo(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixShowRewardVideo(activity, placeId);
    }

    public void torvanixCreateFullScreenVideo(Activity activity, String placeId, OnCjmResultCallback callback) {
        if (torvanixService != null) torvanixService.torvanixCreateFullScreenVideo(activity, placeId, callback);
    }

    public void torvanixLoadFullScreenVideo(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixLoadFullScreenVideo(activity, placeId);
    }

    public boolean torvanixIsFullScreenReady(Activity activity, String placeId) {
        return torvanixService != null && torvanixService.torvanixIsFullScreenReady(activity, placeId);
    }

    public void torvanixShowFullScreenVideo(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixShowFullScreenVideo(activity, placeId);
    }

    public void torvanixClearVideo(Activity activity) {
        if (torvanixService != null) torvanixService.torvanixClearVideo(activity);
    }

    public void torvanixCreateBanner(Activity activity, String placeId, OnCjmResultCallback callback) {
        if (torvanixService != null) torvanixService.torvanixCreateBanner(activity, placeId, callback);
    }

    public void torvanixLoadBanner(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixLoadBanner(activity, placeId);
    }

    public boolean torvanixIsBannerReady(Activity activity, String placeId) {
        return torvanixService != null && torvanixService.torvanixIsBannerReady(activity, placeId);
    }

    public void torvanixShowBanner(Activity activity, String placeId, int loc) {
        if (torvanixService != null) torvanixService.torvanixShowBanner(activity, placeId, loc);
    }

    public void torvanixCloseBanner(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixCloseBanner(activity, placeId);
    }

    public void torvanixCreateNativeVideo(Activity activity, String placeId, OnCjmResultCallback callback) {
        if (torvanixService != null) torvanixService.torvanixCreateNativeVideo(activity, placeId, callback);
    }

    public void torvanixLoadNativeVideo(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixLoadNativeVideo(activity, placeId);
    }

    public boolean torvanixIsNativeReady(Activity activity, String placeId) {
        return torvanixService != null && torvanixService.torvanixIsNativeReady(activity, placeId);
    }

    public void torvanixShowNativeVideo(Activity activity, String placeId) {
        if (torvanixService != null) torvanixService.torvanixShowNativeVideo(activity, placeId);
    }

    public void torvanixCreateMultiVideo(Activity activity, String placeId, String type, OnCjmResultCallback callback) {
        // Only type "1" selects full screen; any other value, null included, selects the reward
        // video, and the other Multi methods split the same way.
        if (MULTI_TYPE_FULLSCREEN.equals(type)) {
            torvanixCreateFullScreenVideo(activity, placeId, callback);
        } else {
            torvanixCreateRewardVideo(activity, placeId, callback);
        }
    }

    public void torvanixLoadMultiVideo(Activity activity, String placeId, String type) {
        if (MULTI_TYPE_FULLSCREEN.equals(type)) {
            torvanixLoadFullScreenVideo(activity, placeId);
        } else {
            torvanixLoadRewardVideo(activity, placeId);
        }
    }

    public boolean torvanixIsReadyMultiVideo(Activity activity, String placeId, String type) {
        if (MULTI_TYPE_FULLSCREEN.equals(type)) {
            return torvanixIsFullScreenReady(activity, placeId);
        }
        return torvanixIsRewardReady(activity, placeId);
    }

    public void torvanixShowMultiVideo(Activity activity, String placeId, String type) {
        if (MULTI_TYPE_FULLSCREEN.equals(type)) {
            torvanixShowFullScreenVideo(activity, placeId);
        } else {
            torvanixShowRewardVideo(activity, placeId);
        }
    }

    /********************************* 生命周期 *********************************************/
    public void onCreate(Activity activity) {
        // Lifecycle events go only to the Torvanix service; Umeng and CSJ get none of them here.
        if (torvanixService != null) torvanixService.onCreate(activity);
    }

    public void onStart(Activity activity) {
        if (torvanixService != null) torvanixService.onStart(activity);
    }

    public void onRestart(Activity activity) {
        if (torvanixService != null) torvanixService.onRestart(activity);
    }

    public void onResume(Activity activity) {
        if (torvanixService != null) torvanixService.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (torvanixService != null) torvanixService.onPause(activity);
    }

    public void onStop(Activity activity) {
        if (torvanixService != null) torvanixService.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if (torvanixService != null) torvanixService.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (torvanixService != null) torvanixService.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (torvanixService != null) torvanixService.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (torvanixService != null) torvanixService.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
