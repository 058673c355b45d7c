/*
 * Acts as the Unity activity and as the bridge between Unity script calls and the ad and analytics
 * layer in SdkManageImpl, which it reaches through one lazily created instance. Unity first stores
 * a game object name and per-feature callback method names through the setters at the end. The
 * public methods then forward each request to the service, and most of them pass an anonymous
 * OnCjmResultCallback that turns an event enum into a string built by
 * CommonUtils.getCallbackResult and hands it to sendMessageToUnity. A message is dropped while the
 * game object name or the relevant method name is still null, so the setters have to run before
 * the calls whose results Unity needs. The lifecycle and result hooks pass each event to the same
 * service instance after the superclass has handled it.
 */
package com.zenrotra.cjmcommonsdk;

import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity的插件入口
 */
public class CJMCommonSDKUnityPlatform extends UnityPlayerActivity {

    /**
     * Holds the one service instance that every bridge method and lifecycle hook shares. Code
     * reads it only through getSdkManageService, so it is never used before it is created.
     */
    private SdkManageImpl sdkManageService;
    /**
     * Creates the service on first use and returns that same object on every later call, so state
     * built up by init, the ad calls and the lifecycle hooks all lives in one place. Whichever
     * method runs first creates it, which can be onResume, before Unity has called anything.
     */
    private SdkManageImpl getSdkManageService() {
        if (sdkManageService == null) {
            sdkManageService = new SdkManageImpl();
        }
        return sdkManageService;
    }


    //Unity3D 传递过来的 GameObjectName
    private String UnityGameObjectName = null;
    //Unity3D 传递过来的 方法名称 - 初始化
    private String UnityCommonInitCallback;
    //穿山甲激励视频回调
    private String UnityCsjRewardCallback;

    //穿山甲全屏视频回调
    private String UnityCsjFullScreenCallback;

    //cjm的gif广告回调
    private String UnityCjmAdGifCallback;

    /**
     * Unity method for reward video events created through torvanixCreateRewardVideo. While it is
     * null, those events are dropped.
     */
    private String UnityTorvanixRewardVideoCallback;

    /**
     * Unity method for full screen video events and for torvanixIsFullScreenReady replies.
     */
    private String UnityTorvanixFullscreenVideoCallback;

    /**
     * Unity method for banner events and for torvanixIsBannerReady replies.
     */
    private String UnityTorvanixBannerCallback;

    /**
     * Unity method for native video events. torvanixIsNativeReady does not use it.
     */
    private String UnityTorvanixNativeVideoCallback;

    /**
     * Holds the name given to setUnityTorvanixMultiVideoCallbackName. Multi video events go to the
     * Java callback passed into torvanixCreateMultiVideo and do not go through sendMessageToUnity.
     */
    private String UnityTorvanixMultiVideoCallback;
    /********************************* 穿山甲 *********************************************/
    public void ttShowRewardVideo(String iApp_id, String iCodeId, String iRewardName, int iAmount, int iOrientation){
        // The anonymous callback captures iCodeId, so every message from this request carries that
        // code id in the third position. The error case and the load failure case both send "true"
        // as the second argument; Unity tells the outcomes apart by the first argument, "playFail"
        // or "loadFail". Enum values without a case here send nothing.
        getSdkManageService().ttShowRewardVideo(this, iApp_id, iCodeId, iRewardName, iAmount, iOrientation, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum e, String extraMsg) {
                switch (e) {
                    //播放完成(激励)
                    case CJM_TT_REWARD_COMPLETE:
                        sendMessageToUnity(UnityCsjRewardCallback, CommonUtils.getCallbackResult("playEnd", "true", iCodeId, extraMsg));
                        break;
                    //播放错误
                    case CJM_TT_REWARD_ERROR:
                        sendMessageToUnity(UnityCsjRewardCallback, CommonUtils.getCallbackResult("playFail", "true", iCodeId, extraMsg));
                        break;
                    //加载失败
                    case CJM_TT_REWARD_FAIL:
                        sendMessageToUnity(UnityCsjRewardCallback, CommonUtils.getCallbackResult("loadFail", "true", iCodeId, extraMsg));
                        break;
                }
            }
        });
    }

    public void ttShowFullScreenVideo(String iCodeId, int iOrientation){
        // Four events are mapped: completion becomes "playEnd", and close, skip and load failure
        // get their own labels. Each goes to UnityCsjFullScreenCallback with "true" and the
        // captured iCodeId. Any other enum value is ignored.
        getSdkManageService().ttShowFullScreenVideo(this, iCodeId, iOrientation, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum e, String extraMsg) {
                switch (e) {
                    //完全播放(Complete)
                    case CJM_TT_FULLSCREEN_COMPLETE:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("playEnd", "true", iCodeId, extraMsg));
                        break;
                    //关闭
                    case CJM_TT_FULLSCREEN_CLOSE:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("close", "true", iCodeId, extraMsg));
                        break;
                    //跳过
                    case CJM_TT_FULLSCREEN_SKIP:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("skip", "true", iCodeId, extraMsg));
                        break;
                    //加载失败
                    case CJM_TT_FULLSCREEN_FAIl:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("loadFail", "true", iCodeId, extraMsg));
                        break;
                }
            }
        });
    }

    /**
     * Passes only the activity and no code id, so this call cannot pick one particular request to
     * cancel.
     */
    public void ttCancelLoadVideo(){
        getSdkManageService().ttCancelLoadVideo(this);
    }

    /********************************* 友盟 *********************************************/
    public void umStartLevel(String iMsg){
        // This call and the five analytics calls that follow pass the activity and Unity's string
        // on unchanged. None of them sends anything back to Unity.
        getSdkManageService().umStartLevel(this, iMsg);
    }

    public void umFinishLevel(String iMsg){
        getSdkManageService().umFinishLevel(this, iMsg);
    }

    public void umFailLevel(String iMsg){
        getSdkManageService().umFailLevel(this, iMsg);
    }

    public void umJumpLevel(String iMsg){
        getSdkManageService().umJumpLevel(this, iMsg);
    }

    public void umSkinUnlock(String iMsg){
        getSdkManageService().umSkinUnlock(this, iMsg);
    }

    public void umOnEvent(String iMsg){
        getSdkManageService().umOnEvent(this, iMsg);
    }
    /********************************* CJM *********************************************/
    /**
     * 展示广告
     *
     * @param iDuration 动画时长
     * @param iPos      显示位置
     * @param iGapTime  gif轮播间隔时间
     * @param iWidth    宽
     * @param iHeight   高
     * @param iUrls     gif的url集合，使用逗号拼接
     * @param iDesc     额外参数
     * @param iAdId     广告id
     */
    public void cjmShowGifAd(int iDuration, int iPos, int iGapTime, float iWidth, float iHeight, String iUrls, String iDesc, String iAdId){
        // Unlike the video bridges, success and failure here share the first argument "showGifAd"
        // and differ only in the second, "true" or "false", with iAdId in the id position. The
        // width and height floats and the comma-joined url string are passed on without any
        // conversion in this class.
        getSdkManageService().cjmShowGifAd(iDuration, iPos, iGapTime, iWidth, iHeight, iUrls, iDesc, iAdId, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum e, String extraMsg) {
                switch (e) {
                    //广告展示成功
                    case CJM_SHOWGIF_SUCCESS:
                        //在这里通知Unity，展示成功
                        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("showGifAd", "true", iAdId, extraMsg));
                        break;
                    //广告展示失败
                    case CJM_SHOWGIF_FAIL:
                        //在这里通知Unity，展示失败
                        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("showGifAd", "false", iAdId, extraMsg));
                        break;
                }
            }
        });
    }

    /**
     * 消失广告
     */
    public void cjmDismissAd(){
        // Takes no ad id and no activity, so the dismissal is not tied to any one iAdId from this
        // side.
        getSdkManageService().cjmDismissAd();
    }

    public void cjmGetFloatWidth(float iWidth){
        // The service turns the float into an int, and that int is sent as text in the id position
        // with an empty fourth argument. For example, a result of 300 goes out as "floatWidth",
        // "true", "300", "". It uses the gif callback name, so Unity receives it only after
        // setUnityCjmAdGifCallbackName has been called.
        int width = getSdkManageService().cjmGetFloatWidth(this, iWidth);
        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("floatWidth", "true", width+"", ""));
    }

    public void cjmGetFloatHeight(float iHeight){
        // Mirrors cjmGetFloatWidth, but the first argument is "floatHeight" and the int result
        // fills the id position in the same way.
        int height = getSdkManageService().cjmGetFloatHeight(this, iHeight);
        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("floatHeight", "true", height+"", ""));
    }

    /********************************* Torvanix - 激励视频 *********************************************/
    public void torvanixCreateRewardVideo(String iAdId){
        // Eight event kinds are forwarded, each under its own first argument with "true" and the
        // captured iAdId. So every message from this registration names the id it was created for,
        // even when several ids are in use at once. Enum values without a case send nothing.
        getSdkManageService().torvanixCreateRewardVideo(this, iAdId, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum e, String extraMsg) {
                switch (e) {
                    //加载成功
                    case CJM_TORVANIX_VIDEO_LOAD_SUCCESS:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("loadSuccess", "true", iAdId, extraMsg));
                        break;
                    //加载失败
                    case CJM_TORVANIX_VIDEO_LOAD_FAIL:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("loadFail", "true", iAdId, extraMsg));
                        break;
                    //显示
                    case CJM_TORVANIX_VIDEO_SHOW:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("show", "true", iAdId, extraMsg));
                        break;
                    //开始播放
                    case CJM_TORVANIX_VIDEO_PLAY_START:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("playStart", "true", iAdId, extraMsg));
                        break;
                    //播放完成
                    case CJM_TORVANIX_VIDEO_PLAY_END:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("playEnd", "true", iAdId, extraMsg));
                        break;
                    //播放失败
                    case CJM_TORVANIX_VIDEO_PLAY_FAIL:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("playFail", "true", iAdId, extraMsg));
                        break;
                    //点击
                    case CJM_TORVANIX_VIDEO_CLICK:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("click", "true", iAdId, extraMsg));
                        break;
                    //关闭
                    case CJM_TORVANIX_VIDEO_CLOSE:
                        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("close", "true", iAdId, extraMsg));
                        break;
                }
            }
        });
    }

    /**
     * 请求视频广告
     * @param iAdId
     */
    public void torvanixLoadRewardVideo(String iAdId){
        // The load outcome is reported through the callback given to torvanixCreateRewardVideo, not
        // from this method.
        getSdkManageService().torvanixLoadRewardVideo(this, iAdId);
    }

    /**
     * 是否有可播放的视频
     * @param iAdId
     */
    public void torvanixIsRewardReady(String iAdId){
        // The boolean becomes "true" or "false" through string concatenation and is placed in the
        // second argument under the "isReady" label. Unity therefore reads readiness from the
        // message rather than from a return value, and only if the reward callback name is set.
        String result = getSdkManageService().torvanixIsRewardReady(this, iAdId) + "";
        sendMessageToUnity(UnityTorvanixRewardVideoCallback, CommonUtils.getCallbackResult("isReady", result, iAdId, ""));
    }

    /**
     * 展示视频广告
     * @param iAdId
     */
    public void torvanixShowRewardVideo(String iAdId){
        // Returns nothing. The show, play and close events for this id come back through the
        // callback registered by torvanixCreateRewardVideo.
        getSdkManageService().torvanixShowRewardVideo(this, iAdId);
    }

    /********************************* Torvanix - 全屏视频 *********************************************/
    public void torvanixCreateFullScreenVideo(String iAdId){
        // Uses the same eight-way mapping as the reward video, but sends every message to
        // UnityTorvanixFullscreenVideoCallback. Unity can still tell the two ad types apart by
        // which method it receives.
        getSdkManageService().torvanixCreateFullScreenVideo(this, iAdId, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum e, String extraMsg) {
                switch (e) {
                    //加载成功
                    case CJM_TORVANIX_VIDEO_LOAD_SUCCESS:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("loadSuccess", "true", iAdId, extraMsg));
                        break;
                    //加载失败
                    case CJM_TORVANIX_VIDEO_LOAD_FAIL:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("loadFail", "true", iAdId, extraMsg));
                        break;
                    //显示
                    case CJM_TORVANIX_VIDEO_SHOW:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("show", "true", iAdId, extraMsg));
                        break;
                    //开始播放
                    case CJM_TORVANIX_VIDEO_PLAY_START:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("playStart", "true", iAdId, extraMsg));
                        break;
                    //播放完成
                    case CJM_TORVANIX_VIDEO_PLAY_END:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("playEnd", "true", iAdId, extraMsg));
                        break;
                    //播放失败
                    case CJM_TORVANIX_VIDEO_PLAY_FAIL:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("playFail", "true", iAdId, extraMsg));
                        break;
                    //点击
                    case CJM_TORVANIX_VIDEO_CLICK:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("click", "true", iAdId, extraMsg));
                        break;
                    //关闭
                    case CJM_TORVANIX_VIDEO_CLOSE:
                        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("close", "true", iAdId, extraMsg));
                        break;
                }
            }
        });
    }

    /**
     * 请求视频广告
     * @param iAdId
     */
    public void torvanixLoadFullScreenVideo(String iAdId) {
        // The load outcome is reported through the callback given to torvanixCreateFullScreenVideo,
        // not from this method.
        getSdkManageService().torvanixLoadFullScreenVideo(this, iAdId);
    }

    /**
     * 是否有可播放的视频
     * @param iAdId
     */
    public void torvanixIsFullScreenReady(String iAdId){
        // Readiness is sent as "isReady" with "true" or "false" to the same method name that
        // receives the playback events. Unity's handler therefore has to separate these replies
        // from those events by the first argument.
        String result = getSdkManageService().torvanixIsFullScreenReady(this, iAdId) + "";
        sendMessageToUnity(UnityTorvanixFullscreenVideoCallback, CommonUtils.getCallbackResult("isReady", result, iAdId, ""));
    }

    /**
     * 展示视频广告
     * @param iAdId
     */
    public void torvanixShowFullScreenVideo(String iAdId){
        // Returns nothing; the outcome arrives through the full screen callback for the same id.
        getSdkManageService().torvanixShowFullScreenVideo(this, iAdId);
    }

    public void torvanixClearVideo(){
        // Passes only the activity, with no ad id, to the service.
        getSdkManageService().torvanixClearVideo(this);
    }


    /********************************* Torvanix - Banner *********************************************/
    public void torvanixCreateBanner(String iAdId){
        if (getSdkManageService() != null) {
            // Seven banner events are mapped. A refresh is sent as "refreshBanner" and a failed
            // refresh as "refreshFail", while load, show, click and close use the same labels as
            // the video bridges. Every message carries "true" and the captured iAdId.
            getSdkManageService().torvanixCreateBanner(this, iAdId, new OnCjmResultCallback() {
                @Override
                public void onCallback(CJMCallbackEnum e, String extraMsg) {
                    switch (e) {
                        //加载成功
                        case CJM_TORVANIX_BANNER_SUCCESS:
                            sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("loadSuccess", "true", iAdId, extraMsg));
                            break;
                        //加载失败
                        case CJM_TORVANIX_BANNER_FAIL:
                            sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("loadFail", "true", iAdId, extraMsg));
                            break;
                        //显示
                        case CJM_TORVANIX_BANNER_SHOW:
                            sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("show", "true", iAdId, extraMsg));
                            break;
                        //点击
                        case CJM_TORVANIX_BANNER_CLICK:
                            sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("click", "true", iAdId, extraMsg));
                            break;
                        //关闭
                        case CJM_TORVANIX_BANNER_CLOSE:
                            sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("close", "true", iAdId, extraMsg));
                            break;
                        //刷新
                        case CJM_TORVANIX_BANNER_REFRESH:
                            sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("refreshBanner", "true", iAdId, extraMsg));
                            break;
                        //刷新失败
                        case CJM_TORVANIX_BANNER_REFRESH_FAIL:
                            sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("refreshFail", "true", iAdId, extraMsg));
                            break;
                    }
                }
            });
        }
    }

    /**
     * 请求Banner广告
     * @param iAdId
     */
    public void torvanixLoadBanner(String iAdId){
        // Loading only starts the request. Its outcome arrives through the callback registered in
        // torvanixCreateBanner, so that method has to run first for Unity to hear about it.
        getSdkManageService().torvanixLoadBanner(this, iAdId);
    }

    /**
     * Banner是否准备好
     * @param iAdId
     */
    public void torvanixIsBannerReady(String iAdId){
        // Works like the video readiness checks: the boolean becomes text in the second argument
        // and is sent to the banner callback name under "isReady".
        String result = getSdkManageService().torvanixIsBannerReady(this, iAdId) + "";
        sendMessageToUnity(UnityTorvanixBannerCallback, CommonUtils.getCallbackResult("isReady", result, iAdId, ""));
    }

    /**
     * 展示Banner广告
     * @param iAdId
     * @param iPos
     */
    public void torvanixShowBanner(String iAdId, int iPos){
        // iPos is passed through as an int, unchecked. Its meaning is decided by the service.
        getSdkManageService().torvanixShowBanner(this, iAdId, iPos);
    }

    public void torvanixCloseBanner(String iAdId){
        // Forwards the close request for this id. Any close event goes out through the banner
        // callback registered for the id.
        if (getSdkManageService() != null) {
            getSdkManageService().torvanixCloseBanner(this, iAdId);
        }
    }


    /********************************* Torvanix - Native *********************************************/
    public void torvanixCreateNativeVideo(String iAdId){
        if (getSdkManageService() != null) {
            // Messages go to UnityTorvanixNativeVideoCallback with "true" and the captured iAdId,
            // and nothing is sent while that name is null.
            getSdkManageService().torvanixCreateNativeVideo(this, iAdId, new OnCjmResultCallback() {
                @Override
                public void onCallback(CJMCallbackEnum e, String extraMsg) {
                    // CJM_TORVANIX_VIDEO_PLAY_FAIL has no case here, so a native play failure is not
                    // forwarded to Unity. The reward and full screen switches do forward it as
                    // "playFail".
                    switch (e) {
                        //加载成功
                        case CJM_TORVANIX_VIDEO_LOAD_SUCCESS:
                            sendMessageToUnity(UnityTorvanixNativeVideoCallback, CommonUtils.getCallbackResult("loadSuccess", "true", iAdId, extraMsg));
                            break;
                        //加载失败
                        case CJM_TORVANIX_VIDEO_LOAD_FAIL:
                            sendMessageToUnity(UnityTorvanixNativeVideoCallback, CommonUtils.getCallbackResult("loadFail", "true", iAdId, extraMsg));
                            break;
                        //显示
                        case CJM_TORVANIX_VIDEO_SHOW:
                            sendMessageToUnity(UnityTorvanixNativeVideoCallback, CommonUtils.getCallbackResult("show", "true", iAdId, extraMsg));
                            break;
                        //开始播放
                        case CJM_TORVANIX_VIDEO_PLAY_START:
                            sendMessageToUnity(UnityTorvanixNativeVideoCallback, CommonUtils.getCallbackResult("playStart", "true", iAdId, extraMsg));
                            break;
                        //播放完成
                        case CJM_TORVANIX_VIDEO_PLAY_END:
                            sendMessageToUnity(UnityTorvanixNativeVideoCallback, CommonUtils.getCallbackResult("playEnd", "true", iAdId, extraMsg));
                            break;
                        //点击
                        case CJM_TORVANIX_VIDEO_CLICK:
                            sendMessageToUnity(UnityTorvanixNativeVideoCallback, CommonUtils.getCallbackResult("click", "true", iAdId, extraMsg));
                            break;
                        //关闭
                        case CJM_TORVANIX_VIDEO_CLOSE:
                            sendMessageToUnity(UnityTorvanixNativeVideoCallback, CommonUtils.getCallbackResult("close", "true", iAdId, extraMsg));
                            break;
                    }
                }
            });
        }
    }

    /**
     * 请求视频广告
     * @param iAdId
     */
    public void torvanixLoadNativeVideo(String iAdId){
        if (getSdkManageService() != null) {
            // Returns nothing; the load outcome comes back through the callback from
            // torvanixCreateNativeVideo.
            getSdkManageService().torvanixLoadNativeVideo(this, iAdId);
        }
    }

    /**
     * 是否有可播放的视频
     * @param iAdId
     */
    public boolean torvanixIsNativeReady(String iAdId){
        if (getSdkManageService() != null) {
            // The only readiness check in this class that returns its answer to the caller instead
            // of sending it to Unity, so a Unity caller has to read the return value directly.
            return getSdkManageService().torvanixIsNativeReady(this, iAdId);
        }
        return false;
    }

    /**
     * 展示视频广告
     * @param iAdId
     */
    public void torvanixShowNativeVideo(String iAdId){
        if (getSdkManageService() != null) {
            // Returns nothing; show and play events come back through the native video callback.
            getSdkManageService().torvanixShowNativeVideo(this, iAdId);
        }
    }
    /********************************* Torvanix - MultiVideo *********************************************/
    public void torvanixCreateMultiVideo(String iAdId, String iMultiIndex, OnCjmResultCallback callback){
        if (getSdkManageService() != null) {
            // Events go to the anonymous callback below, which passes each on to the callback given.
            getSdkManageService().torvanixCreateMultiVideo(this, iAdId, iMultiIndex, new OnCjmResultCallback() {
                @Override
                public void onCallback(CJMCallbackEnum e, String extraMsg) {
                    // The caller may pass null. The event then reaches only the switch below,
                    // where each case does nothing.
                    if (callback != null) {
                        callback.onCallback(e, extraMsg);
                    }
                    //回调结果不转发给Unity
                    switch (e) {
                        //加载成功
                        case CJM_TORVANIX_VIDEO_LOAD_SUCCESS:
                            break;
                        //加载失败
                        case CJM_TORVANIX_VIDEO_LOAD_FAIL:
                            break;
                        //显示
                        case CJM_TORVANIX_VIDEO_SHOW:
                            break;
                        //开始播放
                        case CJM_TORVANIX_VIDEO_PLAY_START:
                            break;
                        //播放完成
                        case CJM_TORVANIX_VIDEO_PLAY_END:
                            break;
                        //播放失败
                        case CJM_TORVANIX_VIDEO_PLAY_FAIL:
                            break;
                        //点击
                        case CJM_TORVANIX_VIDEO_CLICK:
                            break;
                        //关闭
                        case CJM_TORVANIX_VIDEO_CLOSE:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 请求视频广告
     * @param iAdId
     * @param iMultiIndex
     */
    public void torvanixLoadMultiVideo(String iAdId, String iMultiIndex){
        if (getSdkManageService() != null) {
            // The id and index strings are passed as given. This method returns nothing, so any
            // outcome can only come through the callback set up in torvanixCreateMultiVideo.
            getSdkManageService().torvanixLoadMultiVideo(this, iAdId, iMultiIndex);
        }
    }

    /**
     * 是否有可播放的视频
     * @param iAdId
     * @param iMultiIndex
     */
    public void torvanixIsReadyMultiVideo(String iAdId, String iMultiIndex){
        if (getSdkManageService() != null) {
            // Unlike the reward, full screen and banner checks, this one neither returns the
            // service's answer nor sends a message to Unity.
            getSdkManageService().torvanixIsReadyMultiVideo(this, iAdId, iMultiIndex);
        }
    }

    /**
     * 展示视频广告
     * @param iAdId
     * @param iMultiIndex
     */
    public void torvanixShowMultiVideo(String iAdId, String iMultiIndex){
        if (getSdkManageService() != null) {
            // Returns nothing; show and play events can only come back through the callback passed
            // to torvanixCreateMultiVideo.
            getSdkManageService().torvanixShowMultiVideo(this, iAdId, iMultiIndex);
        }
    }

    /********************************* 通用Api *********************************************/
    public void init(){
        // The init callback does not look at the enum value e. Whatever the service reports, it
        // runs the service's onCreate and then sends "init" with "true", an empty id and extraMsg.
        // Unity receives this only if the game object name and the init callback name were set
        // before the callback fires.
        getSdkManageService().init(this, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum e, String extraMsg) {
                // The service's onCreate runs here, after init completes, and not in the
                // activity's onCreate, which calls only super. It is given the outer activity
                // because this inside the anonymous class would be the callback.
                getSdkManageService().onCreate(CJMCommonSDKUnityPlatform.this);
                //初始化完成后将结果返回给Unity
                sendMessageToUnity(UnityCommonInitCallback, CommonUtils.getCallbackResult("init", "true", "", extraMsg));
            }
        });
    }

    public void setDebugLog(boolean isOpenLog){
        // Passes the flag straight to the service and sends no reply to Unity.
        getSdkManageService().setDebugLog(isOpenLog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the superclass setup runs here. The service's own onCreate waits for the init
        // callback.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The superclass resumes first and the service is told afterwards. Because the getter
        // creates the service on demand, this can create it before init has run.
        super.onResume();
        getSdkManageService().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Follows the same order as onResume: super first, then the service with this activity.
        getSdkManageService().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The superclass is destroyed first and then the service is notified. The field still
        // holds the instance afterwards, because nothing here resets it.
        getSdkManageService().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three result values and the Intent are passed to the service unchanged after the
        // superclass has handled them.
        getSdkManageService().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission arrays are handed to the service as received, after the superclass has
        // seen them.
        getSdkManageService().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //将消息发送到Unity
    private void sendMessageToUnity(String methodName, String extraMsg){
        // Both guards log and return. An event raised before Unity has set these names is
        // therefore lost, not queued, and the ad or init callback that produced it gets no error.
        if (UnityGameObjectName == null) {
            MyLog.hsgLog().i("unityGameObjectName is null ! ");
            return;
        }
        if (methodName == null) {
            MyLog.hsgLog().i("methodName is null ! ");
            return;
        }
        // UnitySendMessage finds the game object by name and calls the named method on it with
        // extraMsg as its single string argument.
        UnityPlayer.UnitySendMessage(UnityGameObjectName, methodName, extraMsg);
    }

    /**
     * 设置Unity的游戏对象的名称
     * 这个方法最好放在初始化前头调用
     *
     * @param iUnityGameObjectName 游戏对象的名称
     */
    public void setUnityGameObjectName(String iUnityGameObjectName) {
        // The name is stored without any check. Setting it to null again silences every message to
        // Unity until a new name is set.
        this.UnityGameObjectName = iUnityGameObjectName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的类名：" + iUnityGameObjectName);
    }

    /**
     * 设置初始化回调
     *
     * @param iUnityCallbackName 回调方法的名称
     */
    public void setUnityCommonInitCallbackName(String iUnityCallbackName) {
        // Init completion is reported only to the method named here, so set it before calling
        // init.
        this.UnityCommonInitCallback = iUnityCallbackName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + iUnityCallbackName);
    }

    //存储穿山甲激励视频的回调方法名称
    public void setUnityCsjRewardCallbackName(String iUnityCallbackName) {
        // Both the reward error message and the reward load failure message go to the method named
        // here.
        this.UnityCsjRewardCallback = iUnityCallbackName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + iUnityCallbackName);
    }

    //存储穿山甲全屏视频的回调方法名称
    public void setUnityCsjFullScreenCallbackName(String iUnityCallbackName) {
        // Receives the completion, close, skip and load failure messages from
        // ttShowFullScreenVideo.
        this.UnityCsjFullScreenCallback = iUnityCallbackName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + iUnityCallbackName);
    }

    //存储cjm的gif广告回调名称
    public void setUnityCjmAdGifCallbackName(String iUnityCallbackName) {
        // Receives the gif show result and also the floatWidth and floatHeight replies.
        this.UnityCjmAdGifCallback = iUnityCallbackName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + iUnityCallbackName);
    }

    //存储uparpu的激励视频的回调方法名称
    public void setUnityTorvanixRewardVideoCallbackName(String iUnityCallbackName) {
        // Unlike the setters above, this one and the torvanix setters after it store the name
        // without logging it.
        this.UnityTorvanixRewardVideoCallback = iUnityCallbackName;
    }

    //存储uparpu的全屏视频的回调方法名称
    public void setUnityTorvanixFullscreenVideoCallbackName(String iUnityCallbackName) {
        // The stored name receives both full screen events and the isReady replies from
        // torvanixIsFullScreenReady.
        this.UnityTorvanixFullscreenVideoCallback = iUnityCallbackName;
    }

    //存储uparpu的banner的回调方法名称
    public void setUnityTorvanixBannerCallbackName(String iUnityCallbackName) {
        // The stored name receives banner events and torvanixIsBannerReady replies.
        this.UnityTorvanixBannerCallback = iUnityCallbackName;
    }

    //存储uparpu的native的回调方法名称
    public void setUnityTorvanixNativeVideoCallbackName(String iUnityCallbackName) {
        // The stored name receives native video events only.
        this.UnityTorvanixNativeVideoCallback = iUnityCallbackName;
    }

    //存储uparpu的多广告的回调方法名称
    public void setUnityTorvanixMultiVideoCallbackName(String iUnityCallbackName) {
        // Only stores the name; see the field for where multi video events are delivered.
        this.UnityTorvanixMultiVideoCallback = iUnityCallbackName;
    }

}
