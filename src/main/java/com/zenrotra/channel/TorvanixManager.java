/*
 * Connects a host app's ad requests to the TorvaNix ad SDK for four formats: reward videos,
 * interstitial (full-screen) videos, bottom banners and native videos. Each format keeps its SDK
 * objects in a static map keyed by ad unit id. Banner and native readiness are kept in separate
 * Boolean maps that the SDK listeners update. onCreate must run first, since it allocates every
 * map; create calls made before that return without registering anything, and onDestroy sets the
 * maps back to null. Per ad, the calls go create, load, poll the ready check, then show, and SDK
 * events are forwarded to one callback per format.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback.CJMCallbackEnum;
import com.zenrotra.cjmcommonsdk.itf.SdkTorvanixManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.banner.api.TorvaNixBannerListener;
import com.torvanix.banner.api.TorvaNixBannerView;
import com.torvanix.interstitial.api.TorvaNixInterstitial;
import com.torvanix.interstitial.api.TorvaNixInterstitialListener;
import com.torvanix.nativead.api.NativeAd;
import com.torvanix.nativead.api.TorvaNixNative;
import com.torvanix.nativead.api.TorvaNixNativeAdView;
import com.torvanix.nativead.api.TorvaNixNativeEventListener;
import com.torvanix.nativead.api.TorvaNixNativeNetworkListener;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoAd;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * All ad state is static, so every instance shares the same maps, content view and show flags,
 * while the four callbacks are per-instance fields.
 */
public class TorvanixManager implements SdkTorvanixManageService {
    /**
     * Keyed by ad unit id; creating the same id twice replaces the earlier ad object in the map
     * without cleaning it.
     */
    private static Map<String, TorvaNixRewardVideoAd> rewardMap; //激励视频
    private static Map<String, TorvaNixInterstitial> fullscreenMap;//全屏视频
    private static Map<String, TorvaNixBannerView> bannerMap; //banner
    /**
     * Set false at create and on close, and true only in onBannerLoaded; a load failure leaves the
     * previous value in place.
     */
    private static Map<String, Boolean> isBannerReadyMap;//banner缓存
    /**
     * Shared by banners and native ads: each show sets it to the activity's android.R.id.content
     * frame, and both torvanixCloseBanner and the native skip handler remove views from it.
     */
    public static FrameLayout contentView; //contentView
    private static Map<String,TorvaNixNative> nativeMap;//原生视频
    /**
     * Set true only in onNativeAdLoaded; set false at create, on load failure, when show finds no
     * cached ad, and on a skip click.
     */
    private static Map<String,Boolean> isNativeReadyMap;//原生视频缓存
    /**
     * Holds the native view that was last attached.
     */
    private static TorvaNixNativeAdView torvaNixNativeAdView;//原生视频
    /**
     * Each create call overwrites this field, so the listeners of every reward ad created so far
     * report to the callback passed last.
     */
    private OnCjmResultCallback rewardCallback;//激励视频回调
    /**
     * Follows the same last-wins rule as rewardCallback, for interstitial ads.
     */
    private OnCjmResultCallback fullscreenCallback;//全屏视频回调
    private OnCjmResultCallback bannerCallback;//banner回调
    /**
     * Receives both the load events from the network listener and the show events from the event
     * listener of every native ad.
     */
    private OnCjmResultCallback nativeCallback;//原生视频回调
    /**
     * One flag covers all banners: true from attaching a banner until torvanixCloseBanner removes
     * it or onDestroy resets it.
     */
    private static boolean isShowBanner;//banner展示
    /**
     * True while a native view is attached; only the skip button handler and onDestroy clear it.
     */
    private static boolean isShowNative;//原生视频展示
    /**
     * Builds a reward ad for adId on the UI thread, connects its listener to rewardCallback and
     * registers it; it does not load, so torvanixLoadRewardVideo must follow.
     */
    @Override
    public void torvanixCreateRewardVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before onCreate's task has run, or after onDestroy, nothing is created and the
                // callback is not stored either.
                if(rewardMap == null){
                    return;
                }
                // Stored before the listener is built because the listener reads this field, not
                // the parameter, each time an event fires.
                rewardCallback = callback;
                TorvaNixRewardVideoAd mRewardVideoAd = new TorvaNixRewardVideoAd(activity, adId);
                mRewardVideoAd.setAdListener(new TorvaNixRewardVideoListener() {
                    @Override//广告加载成功
                    public void onRewardedVideoAdLoaded() {
                        MyLog.hsgLog().i("激励视频加载成功");
                        rewardCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_LOAD_SUCCESS,"激励视频加载成功");
                    }

                    @Override//广告加载失败
                    public void onRewardedVideoAdFailed(AdError adError) {
                        // The error text comes from AdError.printStackTrace(), whose returned
                        // string is used both in the log line and as the callback message.
                        MyLog.hsgLog().i("激励视频加载失败; adError="+adError.printStackTrace());
                        rewardCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_LOAD_FAIL,adError.printStackTrace());
                    }

                    @Override//广告播放开始
                    public void onRewardedVideoAdPlayStart() {
                        MyLog.hsgLog().i("激励视频播放开始");
                        rewardCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_START,"激励视频播放开始");
                    }

                    @Override//广告播放完成
                    public void onRewardedVideoAdPlayEnd() {
                        MyLog.hsgLog().i("激励视频播放结束");
                        rewardCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_END,"激励视频播放结束");
                    }

                    @Override//广告播放失败
                    public void onRewardedVideoAdPlayFailed(AdError adError) {
                        MyLog.hsgLog().i("激励视频播放失败; adError="+adError.printStackTrace());
                        rewardCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_FAIL,adError.printStackTrace());
                    }

                    @Override//广告关闭
                    public void onRewardedVideoAdClosed(boolean b) {
                        MyLog.hsgLog().i("激励视频关闭");
                        // The SDK's boolean is passed on in string form, "true" or "false",
                        // because the callback carries a message string.
                        rewardCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_CLOSE,b+"");
                    }

                    @Override//广告点击
                    public void onRewardedVideoAdPlayClicked() {
                        MyLog.hsgLog().i("激励视频点击");
                        rewardCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_CLICK,"激励视频点击");
                    }
                });
                // The ad is registered only after its listener is set, so any reward ad put in the
                // map here already has its listener.
                rewardMap.put(adId,mRewardVideoAd);
                MyLog.hsgLog().i("创建激励视频广告位; rewardMap="+rewardMap);
            }
        });
    }

    /**
     * Returns the SDK's own readiness for the reward ad; unlike banners and native ads, no flag
     * map is kept for this format.
     */
    @Override
    public boolean torvanixIsRewardReady(Activity activity, String adId) {
        // Runs on the caller's thread without a UI-thread hop; a map that is null or holds no ad
        // under adId means not ready.
        if(rewardMap == null || rewardMap.get(adId) == null){
            return false;
        }
        MyLog.hsgLog().i("激励视频是否已缓存好; isAdReady="+rewardMap.get(adId).isAdReady());
        return rewardMap.get(adId).isAdReady();
    }

    /**
     * Only starts the request; the outcome arrives later through onRewardedVideoAdLoaded or
     * onRewardedVideoAdFailed on rewardCallback.
     */
    @Override
    public void torvanixLoadRewardVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("加载激励视频广告; rewardMap="+rewardMap);
                // An empty map means no reward ad has been created yet, so the call returns
                // without loading.
                if(rewardMap == null || rewardMap.size() == 0){
                    return;
                }
                // The adId must already have been registered by torvanixCreateRewardVideo.
                rewardMap.get(adId).load();
            }
        });
    }

    /**
     * Readiness is not checked here; torvanixIsRewardReady is the call that reports it, and the
     * SDK reports playback through the listener.
     */
    @Override
    public void torvanixShowRewardVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("显示激励视频广告; rewardMap="+rewardMap);
                if(rewardMap == null || rewardMap.size() == 0){
                    return;
                }
                rewardMap.get(adId).show();
            }
        });
    }

    /**
     * Mirrors the reward flow for interstitials; the listener also reports CJM_TORVANIX_VIDEO_SHOW
     * when the ad is displayed, and its close event carries a fixed message.
     */
    @Override
    public void torvanixCreateFullScreenVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns before storing the callback when onCreate has not yet allocated the
                // maps.
                if(fullscreenMap == null){
                    return;
                }
                fullscreenCallback = callback;
                TorvaNixInterstitial mInterstitialAd = new TorvaNixInterstitial(activity, adId);
                mInterstitialAd.setAdListener(new TorvaNixInterstitialListener() {
                    @Override//广告加载成功
                    public void onInterstitialAdLoaded() {
                        MyLog.hsgLog().i("全屏视频加载成功");
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_LOAD_SUCCESS,"全屏视频加载成功");
                    }

                    @Override//广告加载失败
                    public void onInterstitialAdLoadFail(AdError adError) {
                        MyLog.hsgLog().i("全屏视频加载失败, adError="+adError.printStackTrace());
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_LOAD_FAIL,adError.printStackTrace());
                    }

                    @Override//广告点击
                    public void onInterstitialAdClicked() {
                        MyLog.hsgLog().i("全屏视频点击");
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_CLICK,"全屏视频点击");
                    }

                    @Override//广告展示
                    public void onInterstitialAdShow() {
                        MyLog.hsgLog().i("全屏视频展示");
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_SHOW,"全屏视频展示");
                    }

                    @Override//广告关闭
                    public void onInterstitialAdClose() {
                        MyLog.hsgLog().i("全屏视频关闭");
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_CLOSE,"全屏视频关闭");
                    }

                    @Override//广告播放开始
                    public void onInterstitialAdVideoStart() {
                        MyLog.hsgLog().i("全屏视频播放开始");
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_START,"全屏视频播放开始");
                    }

                    @Override//广告播放完成
                    public void onInterstitialAdVideoEnd() {
                        MyLog.hsgLog().i("全屏视频播放结束");
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_END,"全屏视频播放结束");
                    }

                    @Override//广告播放失败
                    public void onInterstitialAdVideoError(AdError adError) {
                        MyLog.hsgLog().i("全屏视频播放错误, adError="+adError.printStackTrace());
                        fullscreenCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_FAIL,adError.printStackTrace());
                    }
                });
                // Putting an id that already exists replaces the previous interstitial object in
                // the map.
                fullscreenMap.put(adId,mInterstitialAd);
                MyLog.hsgLog().i("创建全屏视频广告位; fullscreenMap="+fullscreenMap);
            }
        });
    }

    /**
     * The outcome arrives through onInterstitialAdLoaded or onInterstitialAdLoadFail on
     * fullscreenCallback.
     */
    @Override
    public void torvanixLoadFullScreenVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("加载全屏视频广告; fullscreenMap="+fullscreenMap);
                if(fullscreenMap == null || fullscreenMap.size() == 0){
                    return;
                }
                // The adId must already have been registered by torvanixCreateFullScreenVideo.
                fullscreenMap.get(adId).load();
            }
        });
    }

    /**
     * Like the reward check, this reads isAdReady from the SDK object and runs on the caller's
     * thread, not the UI thread.
     */
    @Override
    public boolean torvanixIsFullScreenReady(Activity activity, String adId) {
        if(fullscreenMap == null || fullscreenMap.get(adId) == null){
            return false;
        }
        MyLog.hsgLog().i("全屏视频是否已缓存好; isAdReady="+fullscreenMap.get(adId).isAdReady());
        return fullscreenMap.get(adId).isAdReady();
    }

    /**
     * Shows without a readiness check; the SDK's show and play events arrive through the listener
     * set at create.
     */
    @Override
    public void torvanixShowFullScreenVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("显示全屏视频广告; fullscreenMap="+fullscreenMap);
                if(fullscreenMap == null || fullscreenMap.size() == 0){
                    return;
                }
                fullscreenMap.get(adId).show();
            }
        });
    }

    /**
     * Calls clean on every reward and interstitial ad but leaves them in their maps, so the same
     * ids stay registered; banners and native ads are not touched.
     */
    @Override
    public void torvanixClearVideo(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("清除所有广告缓存");
                if(rewardMap != null && rewardMap.size() != 0){
                    for (TorvaNixRewardVideoAd entry : rewardMap.values()) {
                        entry.clean();
                    }
                }
                if(fullscreenMap != null && fullscreenMap.size() != 0){
                    for (TorvaNixInterstitial entry : fullscreenMap.values()) {
                        entry.clean();
                    }
                }
            }
        });
    }

    /**
     * Registers a banner for adId and resets its ready flag; loading and attaching to the screen
     * are separate calls.
     */
    @Override
    public void torvanixCreateBanner(Activity activity, String adId, OnCjmResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before onCreate or after onDestroy the banner map is null, so neither the
                // callback nor the ready flag is stored.
                if(bannerMap == null){
                    return;
                }
                // The callback of the last torvanixCreateBanner call receives the events of every
                // banner.
                bannerCallback = callback;
                // The ready flag starts false and turns true only in onBannerLoaded, so
                // torvanixIsBannerReady reports false until the first load succeeds.
                isBannerReadyMap.put(adId,false);
                createBanner(activity,adId);
            }
        });
    }

    /**
     * Builds the banner view and registers it under bannerId; it is not put on screen until
     * torvanixShowBanner.
     */
    private void createBanner(Activity activity,String bannerId) {
        TorvaNixBannerView torvaNixBannerView = new TorvaNixBannerView(activity);
        // The banner spans the full width; its height is 60 dp passed through CommonUtils.dip2px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(activity, 60.0F));
        // Gravity.BOTTOM pins the banner to the bottom edge of the content FrameLayout that
        // torvanixShowBanner adds it to.
        params.gravity = Gravity.BOTTOM;
        torvaNixBannerView.setLayoutParams(params);
        // The SDK unit id is the same string used as the key in bannerMap and isBannerReadyMap.
        torvaNixBannerView.setUnitId(bannerId);
        torvaNixBannerView.setBannerAdListener(new TorvaNixBannerListener() {
            @Override//广告加载成功
            public void onBannerLoaded() {
                MyLog.hsgLog().i("banner广告加载成功");
                // bannerId is captured from createBanner, so each banner's listener updates only
                // its own flag.
                isBannerReadyMap.put(bannerId,true);
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_SUCCESS,"banner广告加载成功");
            }

            @Override//广告加载失败
            public void onBannerFailed(AdError adError) {
                // A load failure leaves the ready flag untouched, so a banner that loaded once
                // still reads ready after a later failure.
                MyLog.hsgLog().i("banner广告加载失败, adError = "+adError.printStackTrace());
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_FAIL,adError.printStackTrace());
            }

            @Override//广告点击
            public void onBannerClicked() {
                MyLog.hsgLog().i("banner广告点击");
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_CLICK,"点击banner");
            }

            @Override//广告展示
            public void onBannerShow() {
                MyLog.hsgLog().i("banner广告展示");
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_SHOW,"展示banner");
            }

            @Override//广告关闭
            public void onBannerClose() {
                MyLog.hsgLog().i("banner广告关闭");
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_CLOSE,"关闭banner");
                // An SDK-side close also goes through torvanixCloseBanner, which sends
                // CJM_TORVANIX_BANNER_CLOSE again when the banner was attached, so callers can
                // receive that event twice for one close.
                torvanixCloseBanner(activity,bannerId);
            }

            @Override//广告刷新
            public void onBannerAutoRefreshed() {
                MyLog.hsgLog().i("banner广告刷新");
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_REFRESH,"刷新banner");
            }

            @Override//广告刷新失败
            public void onBannerAutoRefreshFail(AdError adError) {
                // The AdError is not passed on; the callback gets a fixed message.
                MyLog.hsgLog().i("banner广告刷新失败");
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_REFRESH_FAIL,"刷新banner失败");
            }
        });
        // Registered after the listener is set; an existing entry for the same id is replaced.
        bannerMap.put(bannerId,torvaNixBannerView);
        MyLog.hsgLog().i("创建banner位；bannerMap="+bannerMap);
    }

    /**
     * Calls the SDK's loadAd; the result arrives in onBannerLoaded or onBannerFailed.
     */
    @Override
    public void torvanixLoadBanner(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("加载banner广告; bannerMap="+bannerMap);
                if(bannerMap == null || bannerMap.size() == 0){
                    return;
                }
                // The adId must already have been registered by torvanixCreateBanner.
                bannerMap.get(adId).loadAd();
            }
        });
    }

    /**
     * Reads the flag map instead of asking the SDK view, so a banner reads ready from its first
     * successful load until it is closed.
     */
    @Override
    public boolean torvanixIsBannerReady(Activity activity, String adId) {
        if(isBannerReadyMap == null || isBannerReadyMap.get(adId) == null){
            return false;
        }
        MyLog.hsgLog().i("banner广告是否缓存好; IsRead="+isBannerReadyMap.get(adId));
        // Unboxing is safe here because the null case returned false above.
        return isBannerReadyMap.get(adId);
    }

    @Override
    public void torvanixShowBanner(Activity activity, String adId, int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerMap == null || bannerMap.size() == 0){
                    return;
                }
                MyLog.hsgLog().i("显示banner广告; bannerMap="+bannerMap);
                // One flag covers every banner: while any banner is attached, showing another adId
                // does nothing until torvanixCloseBanner clears the flag. The type argument is not
                // used.
                if (!isShowBanner){
                    // The content frame is looked up again on each show, in the activity passed to
                    // this call.
                    contentView = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    // Readiness is not checked before attaching; a banner shown before it loads is
                    // added to the layout anyway.
                    contentView.addView(bannerMap.get(adId));
                    isShowBanner = true;
                }
            }
        });
    }

    /**
     * Detaches the banner if it is currently attached, resets its flags and reports the close.
     */
    @Override
    public void torvanixCloseBanner(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("banner广告关闭");
                // Closing does nothing unless this banner is currently attached, so a second close
                // for the same banner sends no callback.
                if(contentView == null||bannerMap == null||isBannerReadyMap == null || !isShowBanner || bannerMap.get(adId) == null || bannerMap.get(adId).getParent() != contentView){
                    return;
                }
                // The view stays registered in bannerMap after removal, so it can be loaded and
                // shown again without another create.
                contentView.removeView(bannerMap.get(adId));
                isShowBanner = false;
                // Reset so torvanixIsBannerReady reports false until the banner loads again.
                isBannerReadyMap.put(adId,false);
                bannerCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_BANNER_CLOSE,"关闭banner");
            }
        });
    }

    /**
     * Unlike the other formats, the native object gets its network listener in the constructor,
     * and load events update isNativeReadyMap as well as calling nativeCallback.
     */
    @Override//创建原生视频广告
    public void torvanixCreateNativeVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both maps are needed: the listener writes the flag map and the ad object goes
                // into nativeMap.
                if(isNativeReadyMap == null || nativeMap == null){
                    return;
                }
                MyLog.hsgLog().i("创建原生视频广告位; nativeMap = "+nativeMap);
                nativeCallback = callback;
                // Starts false so the ready check reports false until onNativeAdLoaded fires.
                isNativeReadyMap.put(adId,false);
                TorvaNixNative torvaNixNative = new TorvaNixNative(activity, adId, new TorvaNixNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        MyLog.hsgLog().i("原生视频广告加载成功");
                        isNativeReadyMap.put(adId,true);
                        nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_LOAD_SUCCESS,"原生广告加载成功");
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        MyLog.hsgLog().i("原生视频广告加载失败；adError = "+adError.printStackTrace());
                        isNativeReadyMap.put(adId,false);
                        // The callback gets a fixed failure message; the AdError text goes only to
                        // the log.
                        nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_LOAD_FAIL,"原生广告加载失败");
                    }
                });
                nativeMap.put(adId,torvaNixNative);
            }
        });
    }

    /**
     * makeAdRequest starts the request, and its result reaches the network listener passed to the
     * constructor in torvanixCreateNativeVideo.
     */
    @Override//加载原生视频广告
    public void torvanixLoadNativeVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a null map is checked here; the other load methods also return on an empty
                // map.
                if(nativeMap == null){
                    return;
                }
                MyLog.hsgLog().i("加载原生视频广告; nativeMap = "+nativeMap);
                nativeMap.get(adId).makeAdRequest();
            }
        });

    }

    /**
     * Reads the flag set by the network listener, so it reflects the last load result or a later
     * reset by show or skip.
     */
    @Override//原生视频广告是否缓存好
    public boolean torvanixIsNativeReady(Activity activity, String adId) {
        if(isNativeReadyMap == null || isNativeReadyMap.get(adId) == null){
            return false;
        }
        MyLog.hsgLog().i("原生视频广告是否缓存好; IsRead="+isNativeReadyMap.get(adId));
        return isNativeReadyMap.get(adId);
    }

    /**
     * Takes the cached NativeAd, renders it into a new view with TorvaNixRender, sets its event
     * listener and attaches the view to the content frame when no native ad is showing.
     */
    @Override//显示原生视频广告
    public void torvanixShowNativeVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isNativeReadyMap == null){
                    return;
                }
                MyLog.hsgLog().i("显示原生视频广告; nativeMap = "+nativeMap);
                // A null result from getNativeAd counts as nothing cached: the ready flag is
                // cleared and a load-fail event is sent instead of a show event.
                NativeAd mNativeAd = nativeMap.get(adId).getNativeAd();
                if (mNativeAd == null) {
                    MyLog.hsgLog().i("原生视频广告未缓存");
                    isNativeReadyMap.put(adId,false);
                    nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_LOAD_FAIL,"原生视频广告未缓存");
                    return;
                }
                // A fresh view is built on every show; the static field keeps only the attached
                // one, and the skip handler below refers to the view of its own show.
                TorvaNixNativeAdView torvaNixNativeAdView = new TorvaNixNativeAdView(activity);
                torvaNixNativeAdView.setVisibility(View.VISIBLE);
                TorvaNixRender torvaNixRender = new TorvaNixRender(activity);
                // renderAdView fills the new view through the render, then prepare is called on
                // the same view.
                mNativeAd.renderAdView(torvaNixNativeAdView, torvaNixRender);
                mNativeAd.prepare(torvaNixNativeAdView);
                // Each show sets a new event listener on the NativeAd; all its events go to the
                // shared nativeCallback.
                mNativeAd.setNativeEventListener(new TorvaNixNativeEventListener() {
                    @Override
                    public void onAdImpressed(TorvaNixNativeAdView torvaNixNativeAdView) {
                        MyLog.hsgLog().i("原生视频广告展示");
                        nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_SHOW,"原生视频广告展示");
                    }

                    @Override
                    public void onAdClicked(TorvaNixNativeAdView torvaNixNativeAdView) {
                        MyLog.hsgLog().i("原生视频广告点击");
                        nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_CLICK,"原生视频广告点击");
                    }

                    @Override
                    public void onAdVideoStart(TorvaNixNativeAdView torvaNixNativeAdView) {
                        MyLog.hsgLog().i("原生视频广告播放开始");
                        nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_START,"原生视频广告播放开始");
                    }

                    @Override
                    public void onAdVideoEnd(TorvaNixNativeAdView torvaNixNativeAdView) {
                        MyLog.hsgLog().i("原生视频广告播放结束");
                        nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_PLAY_END,"原生视频广告播放结束");
                    }

                    @Override
                    public void onAdVideoProgress(TorvaNixNativeAdView torvaNixNativeAdView, int progress) {
                        // Progress is only logged and is not forwarded to the callback.
                        MyLog.hsgLog().i("原生视频广告播放进度; progress="+progress);
                    }
                });
                // The view is attached only when no native ad is showing; isShowNative is cleared
                // by the skip click below and by onDestroy.
                if(!isShowNative){
                    contentView = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    contentView.addView(torvaNixNativeAdView);
                    // Kept in the static field so that onDestroy can drop the reference.
                    TorvanixManager.torvaNixNativeAdView = torvaNixNativeAdView;
                    isShowNative = true;
                }
                // The render's skip button is the only path in this class that removes the native
                // view; it clears the show flag and the ready flag and reports
                // CJM_TORVANIX_VIDEO_CLOSE.
                torvaNixRender.setOnSkipClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The isShowNative check stops a second skip click from sending
                                // another close event after the view has been removed.
                                if(contentView != null && torvaNixNativeAdView != null && isShowNative){
                                    contentView.removeView(torvaNixNativeAdView);
                                    isShowNative = false;
                                    isNativeReadyMap.put(adId,false);
                                    nativeCallback.onCallback(CJMCallbackEnum.CJM_TORVANIX_VIDEO_CLOSE,"原生视频广告关闭");
                                }
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Applies to the SDK globally and runs on the caller's thread.
     */
    @Override
    public void setDebugLog(boolean debug) {
        TorvaNixSDK.setNetworkLogDebug(debug);
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread and otherwise posts it;
     * create calls that reach the UI thread before it runs return without registering.
     */
    @Override
    public void onCreate(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("Uparpu聚合SDK初始化");
                // Fresh maps replace any earlier ones, so ads registered before a repeated
                // onCreate are dropped without being cleaned.
                rewardMap = new HashMap<>();
                fullscreenMap = new HashMap<>();
                bannerMap = new HashMap<>();
                isBannerReadyMap = new HashMap<>();
                nativeMap = new HashMap<>();
                isNativeReadyMap = new HashMap<>();
            }
        });
    }

    /**
     * Start, stop, restart, activity results, permission results and new intents need no work from
     * any ad format, so these overrides are empty.
     */
    @Override
    public void onStart(Activity activity) {

    }

    /**
     * Passes resume only to reward and interstitial ads; banners and native ads get no resume or
     * pause call here.
     */
    @Override
    public void onResume(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(rewardMap != null && rewardMap.size() != 0){
                    for (TorvaNixRewardVideoAd entry : rewardMap.values()) {
                        entry.onResume();
                    }
                }
                if(fullscreenMap != null && fullscreenMap.size() != 0){
                    for (TorvaNixInterstitial entry : fullscreenMap.values()) {
                        entry.onResume();
                    }
                }
            }
        });
    }

    /**
     * Pauses the same two formats that onResume resumes.
     */
    @Override
    public void onPause(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(rewardMap != null && rewardMap.size() != 0){
                    for (TorvaNixRewardVideoAd entry : rewardMap.values()) {
                        entry.onPause();
                    }
                }
                if(fullscreenMap != null && fullscreenMap.size() != 0){
                    for (TorvaNixInterstitial entry : fullscreenMap.values()) {
                        entry.onPause();
                    }
                }
            }
        });
    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * Destroys reward and interstitial ads through the SDK's onDestory, then drops every map and
     * view reference; banner and native views are not removed from the content frame here.
     */
    @Override
    public void onDestroy(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(rewardMap != null && rewardMap.size() != 0){
                    for (TorvaNixRewardVideoAd entry : rewardMap.values()) {
                        entry.onDestory();
                    }
                }
                if(fullscreenMap != null && fullscreenMap.size() != 0){
                    for (TorvaNixInterstitial entry : fullscreenMap.values()) {
                        entry.onDestory();
                    }
                }
                // Once the maps are null, each create, load, show and ready call returns early
                // until onCreate runs again.
                rewardMap = null;
                fullscreenMap = null;
                bannerMap = null;
                isBannerReadyMap = null;
                nativeMap = null;
                isNativeReadyMap = null;
                contentView = null;
                torvaNixNativeAdView = null;
                // Resetting both flags lets the next show after a new onCreate attach its view.
                isShowBanner = false;
                isShowNative = false;
            }
        });
    }

    @Override
    public void onRestart(Activity activity) {

    }

    /**
     * No ad format here uses activity results, so the override is empty.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }
}
