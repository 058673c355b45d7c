/*
 * Wraps the CJM SDK's banner, full-screen video and reward video ads, plus two floating GIF ads,
 * for the game. init registers a callback and starts a first load for each of the three placement
 * ids. The play methods then show an ad if the SDK reports it ready, and otherwise some of them
 * start a new load. Callbacks report outcomes to the game by running TSBridge JavaScript through
 * ConchJNI.RunJS, and they reload interstitial and reward ads as soon as these close. The
 * rewardPlayEnd flag carries state from a reward video's play-end event to its close event.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

import layaair.game.browser.ConchJNI;

public class CJMAdUtils implements IAdUtils {

    private LinearLayout banner_container;

    /**
     * Each id is passed unchanged to every SDK call for its ad type, so create, load, ready and
     * show all refer to the same placement.
     */
    String rewardId = "YOUR_REWARD_PLACEMENT_ID";
    String fullscreenId = "YOUR_FULLSCREEN_PLACEMENT_ID";
    String bannerId = "YOUR_BANNER_PLACEMENT_ID";


    /**
     * Set by init; every SDK call and the screen-height lookup read it, so init must run before
     * any play method.
     */
    private Activity mActivity;

    /**
     * True once the reward video being shown has played to its end.
     */
    private boolean rewardPlayEnd;


    @Override
    public void init(Activity activity) {
        // Stored first because the three init methods below read mActivity.
        this.mActivity = activity;
        initInterstitialAd();
        initVideoAd();
        initBannerAD();
    }


    void initBannerAD() {
        //创建banner广告
        CJMCommonSDKPlatform.getInstance().torvanixCreateBanner(mActivity, bannerId, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum cjmce, String content) {
                switch (cjmce) {
                    case CJM_TORVANIX_BANNER_CLICK://广告被点击
                        break;
                    case CJM_TORVANIX_BANNER_SHOW://广告展示成功
                        break;
                    case CJM_TORVANIX_BANNER_NO_AD://无广告填充
                        break;
                    case CJM_TORVANIX_BANNER_ERROR://广告错误
                        break;
                    case CJM_TORVANIX_BANNER_FAILED_TO_SHOW://广告展示失败
                        break;
                }
            }
        });
        // Loading starts only after the callback is registered; every banner event is ignored, so
        // banner failures are never reported to the game.
        CJMCommonSDKPlatform.getInstance().torvanixLoadBanner(mActivity, bannerId);
    }


    void initInterstitialAd() {
        //创建全屏视频广告（插页）
        CJMCommonSDKPlatform.getInstance().torvanixCreateFullScreenVideo(mActivity, fullscreenId, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum cjmce, String content) {
                switch (cjmce) {
                    case CJM_TORVANIX_VIDEO_LOAD_SUCCESS://加载完成
                        break;
                    case CJM_TORVANIX_VIDEO_PLAY_FAIL://视频播放失败
                        break;
                    case CJM_TORVANIX_VIDEO_CLOSE://关闭插页
                        // Reloads before notifying the game, so the next interstitial's load has
                        // already started when interstitialClosed reaches the game.
                        CJMCommonSDKPlatform.getInstance().torvanixLoadFullScreenVideo(mActivity, fullscreenId);
                        ConchJNI.RunJS(AdUtilsManager.interstitialClosed);
                        break;
                    case CJM_TORVANIX_VIDEO_PLAY_END://视频播放结束
                        break;
                    case CJM_TORVANIX_VIDEO_CLICK://广告被点击
                        break;
                    case CJM_TORVANIX_VIDEO_SHOW://广告展示成功
                        break;
                    case CJM_TORVANIX_VIDEO_NO_AD://无广告填充
                        break;
                    case CJM_TORVANIX_VIDEO_ERROR://广告错误
                        break;
                    case CJM_TORVANIX_VIDEO_FAILED_TO_SHOW://广告展示失败
                        break;
                }
            }
        });
        // First load; later loads come from the close event and from playInterstitialAd when no ad
        // is ready.
        CJMCommonSDKPlatform.getInstance().torvanixLoadFullScreenVideo(mActivity, fullscreenId);
    }

    void initVideoAd() {
        //创建激励广告
        CJMCommonSDKPlatform.getInstance().torvanixCreateRewardVideo(mActivity, rewardId, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum cjmce, String content) {
                switch (cjmce) {
                    case CJM_TORVANIX_VIDEO_LOAD_SUCCESS://加载完成
                        break;
                    case CJM_TORVANIX_VIDEO_PLAY_FAIL://视频播放失败
                        // Play failure, no fill, error and failed show all send videoNotReady, so
                        // the game sees these cases as one outcome.
                        ConchJNI.RunJS(AdUtilsManager.videoNotReady);
                        break;
                    case CJM_TORVANIX_VIDEO_CLOSE://关闭视频
                        CJMCommonSDKPlatform.getInstance().torvanixLoadRewardVideo(mActivity, rewardId);
                        // The game gets its callback on close, only after the next reward video
                        // load has started: the reward if the video played to its end, else none.
                        ConchJNI.RunJS(rewardPlayEnd ? AdUtilsManager.videoCallBack : AdUtilsManager.videoDontReward);
                        // Cleared so the next video starts unrewarded; that video's own PLAY_END
                        // sets it again.
                        rewardPlayEnd = false;
                        break;
                    case CJM_TORVANIX_VIDEO_PLAY_END://视频播放结束  激励视频
                        // Only this event grants the reward; the flag is read on the CLOSE event
                        // that follows.
                        rewardPlayEnd = true;
                        break;
                    case CJM_TORVANIX_VIDEO_CLICK://广告被点击
                        break;
                    case CJM_TORVANIX_VIDEO_SHOW://广告展示成功
                        break;
                    case CJM_TORVANIX_VIDEO_NO_AD://无广告填充
                        ConchJNI.RunJS(AdUtilsManager.videoNotReady);
                        break;
                    case CJM_TORVANIX_VIDEO_ERROR://广告错误
                        ConchJNI.RunJS(AdUtilsManager.videoNotReady);
                        break;
                    case CJM_TORVANIX_VIDEO_FAILED_TO_SHOW://广告展示失败
                        ConchJNI.RunJS(AdUtilsManager.videoNotReady);
                        break;
                }
            }
        });
        // First load; later loads come from the close event and from playVideoAd when no video is
        // ready.
        CJMCommonSDKPlatform.getInstance().torvanixLoadRewardVideo(mActivity, rewardId);
    }


    @Override
    public void playBannerAd() {
        // If the banner is not ready, nothing is shown, no load is started and the game gets no
        // callback.
        if (CJMCommonSDKPlatform.getInstance().torvanixIsBannerReady(mActivity, bannerId)) {
            CJMCommonSDKPlatform.getInstance().torvanixShowBanner(mActivity, bannerId, 2);
        }
    }


    @Override
    public void playVideoAd() {
        //显示激励
        if (CJMCommonSDKPlatform.getInstance().torvanixIsRewardReady(mActivity, rewardId)) {
            CJMCommonSDKPlatform.getInstance().torvanixShowRewardVideo(mActivity, rewardId);
        } else {
            // Tells the game at once and starts a load, so a later call can find a video ready;
            // the reward callbacks only come through the show path.
            ConchJNI.RunJS(AdUtilsManager.videoNotReady);
            CJMCommonSDKPlatform.getInstance().torvanixLoadRewardVideo(mActivity, rewardId);
        }
    }

    @Override
    public void playInterstitialAd() {
        //显示插页
        if (CJMCommonSDKPlatform.getInstance().torvanixIsFullScreenReady(mActivity, fullscreenId)) {
            CJMCommonSDKPlatform.getInstance().torvanixShowFullScreenVideo(mActivity, fullscreenId);
        } else {
            // When no ad is ready, only a load is started; the game receives no
            // interstitialNotReady from this path.
            CJMCommonSDKPlatform.getInstance().torvanixLoadFullScreenVideo(mActivity, fullscreenId);
        }
    }

    /**
     * Both GIF ad methods use this height to place their ad in the top half of the screen.
     */
    public int getScreenHeight(Context context) {
        //拿到窗口管理者
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        //拿到窗口的宽高，设置到DisplayMetrics对象中
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    @Override
    public void palyinterpolateADone() {

        int screenHeight = getScreenHeight(mActivity.getApplicationContext());

        // The same 0.4f is passed to cjmShowGifAd below.
        int floatHeight = CJMCommonSDKPlatform.getInstance().cjmGetFloatHeight(mActivity, 0.4f);

        // Example: a 1920-pixel screen gives a distance of 960; with floatHeight 400 the top
        // margin is (960 - 400) / 2 = 280, which centres a 400-pixel item in the top half. If
        // floatHeight is larger than distance, the margin becomes negative.
        int distance = screenHeight / 2;

        //在屏幕上半部分垂直居中
        int margintop = (distance - floatHeight) / 2;

        // Only a failed show calls cjmDismissAd; success and click are ignored, and no result
        // reaches the game.
        CJMCommonSDKPlatform.getInstance().cjmShowGifAd(20, margintop, 0, 0.4f, 1, null, null, "YOUR_GIF_AD_ID_ONE",
                new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum cjmce, String content) {
                        switch (cjmce) {
                            case CJM_SHOWGIF_FAIL:
                                //自定义广告展示失败
                                CJMCommonSDKPlatform.getInstance().cjmDismissAd();
                                break;
                            case CJM_SHOWGIF_SUCCESS:
                                //自定义广告展示成功
                                break;
                            case CJM_SHOWGIF_CLICK:
                                //自定义广告点击
                                break;
                        }
                    }
                });
    }

    /**
     * Takes the same placement steps as palyinterpolateADone, passing a different GIF ad id.
     */
    @Override
    public void palyinterpolateADtwo() {

        int screenHeight = getScreenHeight(mActivity.getApplicationContext());

        int floatHeight = CJMCommonSDKPlatform.getInstance().cjmGetFloatHeight(mActivity, 0.4f);

        int distance = screenHeight / 2;

        //在屏幕上半部分垂直居中
        int margintop = (distance - floatHeight) / 2;

        CJMCommonSDKPlatform.getInstance().cjmShowGifAd(20, margintop, 0, 0.4f, 1, null, null, "YOUR_GIF_AD_ID_TWO",
                new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum cjmce, String content) {
                        switch (cjmce) {
                            case CJM_SHOWGIF_FAIL:
                                //自定义广告展示失败
                                CJMCommonSDKPlatform.getInstance().cjmDismissAd();
                                break;
                            case CJM_SHOWGIF_SUCCESS:
                                //自定义广告展示成功
                                break;
                            case CJM_SHOWGIF_CLICK:
                                //自定义广告点击
                                break;
                        }
                    }
                });
    }


    @Override
    public void closeinterpolateAD() {
        // This is the same dismiss call that both GIF show-failure callbacks make.
        CJMCommonSDKPlatform.getInstance().cjmDismissAd();
    }
}
