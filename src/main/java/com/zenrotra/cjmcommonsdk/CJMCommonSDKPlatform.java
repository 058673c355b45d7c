package com.zenrotra.cjmcommonsdk;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

/**
 * Facade that forwards each call unchanged to one SdkManageImpl. Obtain it through getInstance: a
 * separately constructed platform would create and use its own implementation.
 */
public class CJMCommonSDKPlatform {
    private SdkManageImpl sdkManageService;

    private static CJMCommonSDKPlatform cjmCocos2DPlatform;

    /**
     * Returns the one shared instance, created on the first call. The second null check runs under
     * the class lock, so two threads racing on that first call cannot each create an instance.
     */
    public static CJMCommonSDKPlatform getInstance() {
        if (cjmCocos2DPlatform == null) {
            synchronized (CJMCommonSDKPlatform.class) {
                if (cjmCocos2DPlatform == null) {
                    cjmCocos2DPlatform = new CJMCommonSDKPlatform();
                }
            }
        }
        return cjmCocos2DPlatform;
    }

    /**
     * Never returns null, because the implementation is created on first use and then reused.
     * Every forwarding method below therefore reaches the same SdkManageImpl. This method takes no
     * lock, so first use should come from a single thread.
     */
    private SdkManageImpl getSdkManageService() {
        if (sdkManageService == null) {
            sdkManageService = new SdkManageImpl();
        }
        return sdkManageService;
    }

    /**
     * All arguments pass through unchanged. Orientation is given both as a string and as an int,
     * and nothing here checks that the two agree.
     */
    public void ttShowRewardVideo(final Activity activity, final String codeId,final String orientation,final String userId,final int orientationInt, final int uiVisibility, final OnCjmResultCallback onCjmGetServerInfoCallback) {
        getSdkManageService().ttShowRewardVideo(activity, codeId,orientation,userId,orientationInt,uiVisibility,onCjmGetServerInfoCallback);
    }
    public void ttShowFullScreenVideo(final Activity activity, final String codeId, final int uiVisibility, final OnCjmResultCallback onCjmGetServerInfoCallback) {
        getSdkManageService().ttShowFullScreenVideo(activity, codeId,uiVisibility,onCjmGetServerInfoCallback);
    }
    public void ttCancelLoadVideo(final Activity activity) { getSdkManageService().ttCancelLoadVideo(activity);}

    public void umStartLevel(final Activity activity,final String levelName) {
        getSdkManageService().umStartLevel(activity,levelName);
    }
    public void umFinishLevel(final Activity activity,final String levelName) {
        getSdkManageService().umFinishLevel(activity,levelName);
    }
    public void umFailLevel(final Activity activity,final String levelName) {
        getSdkManageService().umFailLevel(activity,levelName);
    }
    public void umJumpLevel(final Activity activity,final String levelName) {
        getSdkManageService().umJumpLevel(activity,levelName);
    }
    public void umSkinUnlock(final Activity activity,final String skinName) {
        getSdkManageService().umSkinUnlock(activity,skinName);
    }
    public void umOnEvent(final Activity activity, final String eventName) {
        getSdkManageService().umOnEvent(activity, eventName);
    }


    /**
     * Position, timing and asset arguments go through as given. No range or null checks are made
     * at this level.
     */
    public void cjmShowGifAd(final int popType, final int dismissTime, final int time, final float X, final float Y,
                             final String app_name, final String appLogoPath, final String cjm_gif, final OnCjmResultCallback onCjmGetServerInfoCallback) {
        getSdkManageService().cjmShowGifAd(popType, dismissTime,time,X,Y,app_name,appLogoPath,cjm_gif,onCjmGetServerInfoCallback);
    }
    public void cjmDismissAd( ) {
        getSdkManageService().cjmDismissAd();
    }
    /**
     * Returns the implementation's int result for the given dp value without adjusting it.
     */
    public int cjmGetFloatWidth(final Activity activity, final float widthDP) {
       return getSdkManageService().cjmGetFloatWidth(activity,widthDP);
    }
    public int cjmGetFloatHeight(final Activity activity, final float heightDP) {
       return getSdkManageService().cjmGetFloatHeight(activity, heightDP);
    }


    public void torvanixCreateRewardVideo(final Activity activity, final String placeId, final OnCjmResultCallback onCjmGetServerInfoCallback) {
        getSdkManageService().torvanixCreateRewardVideo(activity, placeId,onCjmGetServerInfoCallback);
    }
    public boolean torvanixIsRewardReady(final Activity activity, final String placemetId) {
       return getSdkManageService().torvanixIsRewardReady(activity,placemetId);
    }
    public void torvanixLoadRewardVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixLoadRewardVideo(activity, placeId);
    }
    public void torvanixShowRewardVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixShowRewardVideo(activity, placeId);
    }
    public void torvanixCreateFullScreenVideo(final Activity activity, final String placeId,final OnCjmResultCallback onCjmGetServerInfoCallback) {
        getSdkManageService().torvanixCreateFullScreenVideo(activity,placeId,onCjmGetServerInfoCallback);
    }
    public void torvanixLoadFullScreenVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixLoadFullScreenVideo(activity,placeId);
    }
    public boolean torvanixIsFullScreenReady(final Activity activity, final String placemetId) {
       return getSdkManageService().torvanixIsFullScreenReady(activity,placemetId);
    }
    public void torvanixShowFullScreenVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixShowFullScreenVideo(activity, placeId);
    }
    public void torvanixClearVideo(final Activity activity) {
        getSdkManageService().torvanixClearVideo(activity);
    }



    public void torvanixCreateBanner(final Activity activity, final String placemetId,final OnCjmResultCallback onCjmGetServerInfoCallback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCreateBanner(activity,placemetId,onCjmGetServerInfoCallback);
        }
    }
    public void torvanixLoadBanner(final Activity activity, final String placemetId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixLoadBanner(activity,placemetId);
        }
    }
    public boolean torvanixIsBannerReady(final Activity activity,final String placemetId) {
        // Starts false and then takes the implementation's answer. Since getSdkManageService never
        // returns null, the result is always what the implementation reports.
        boolean isready=false;
        if(getSdkManageService()!=null) {
            isready= getSdkManageService().torvanixIsBannerReady(activity,placemetId);
        }
        return isready;
    }
    public void torvanixShowBanner(final Activity activity, final String placemetId, final int loc) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixShowBanner(activity,placemetId,loc);
        }
    }
    public void torvanixCloseBanner(final Activity activity,final String placemetId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCloseBanner(activity,placemetId);
        }
    }


    public void torvanixCreateNativeVideo(final Activity activity, final String placemetId,final OnCjmResultCallback onCjmGetServerInfoCallback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCreateNativeVideo(activity,placemetId,onCjmGetServerInfoCallback);
        }
    }
    public void torvanixLoadNativeVideo(final Activity activity, final String placemetId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixLoadNativeVideo(activity,placemetId);
        }
    }
    public boolean torvanixIsNativeReady(final Activity activity, final String placemetId) {
        boolean isready=false;
        if(getSdkManageService()!=null) {
            isready= getSdkManageService().torvanixIsNativeReady(activity,placemetId);
        }
        return isready;
    }
    public void torvanixShowNativeVideo(final Activity activity, final String placemetId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixShowNativeVideo(activity,placemetId);
        }
    }


    /**
     * The type string is passed through unchanged, just like the placement id, on every
     * multi-video call.
     */
    public void torvanixCreateMultiVideo(final Activity activity, final String placemetId,final String type,final OnCjmResultCallback onCjmGetServerInfoCallback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCreateMultiVideo(activity,placemetId,type,onCjmGetServerInfoCallback);
        }
    }
    public void torvanixLoadMultiVideo(final Activity activity, final String placemetId,final String type) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixLoadMultiVideo(activity,placemetId,type);
        }
    }
    public boolean torvanixIsReadyMultiVideo(final Activity activity, final String placemetId,final  String type) {
        boolean isready=false;
        if(getSdkManageService()!=null) {
            isready= getSdkManageService().torvanixIsReadyMultiVideo(activity,placemetId,type);
        }
        return isready;
    }
    public void torvanixShowMultiVideo(final Activity activity,final String placemetId,final  String type) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixShowMultiVideo(activity,placemetId,type);
        }
    }


    /**
     * Passes the activity and callback to the implementation's init. This is also the first use
     * that creates the implementation if no earlier call did.
     */
    public void init(final Activity activity, final OnCjmResultCallback onCjmGetServerInfoCallback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().init(activity,onCjmGetServerInfoCallback);
        }
    }
    /**
     * Applies the flag to the shared implementation, creating that implementation first if it does
     * not exist yet.
     */
    public void setDebugLog(boolean isLog) {
        getSdkManageService().setDebugLog(isLog);
    }


    @Deprecated
    public void onCreate(final Activity activity) {
        getSdkManageService().onCreate(activity);
    }
    /**
     * Each lifecycle hook passes the host activity's callback straight through. Call each one from
     * the matching Activity method so the implementation sees them in the same order.
     */
    public void onStart(final Activity activity) {
        getSdkManageService().onStart(activity);
    }
    public void onRestart(final Activity activity) {
        getSdkManageService().onRestart(activity);
    }
    public void onResume(final Activity activity) {
        getSdkManageService().onResume(activity);
    }
    public void onPause(final Activity activity) {
        getSdkManageService().onPause(activity);
    }
    public void onStop(final Activity activity) {
        getSdkManageService().onStop(activity);
    }
    public void onDestroy(final Activity activity) {
        getSdkManageService().onDestroy(activity);
    }

    public void onNewIntent(final Activity activity, final Intent intent) {
        getSdkManageService().onNewIntent(activity,intent);
    }

    /**
     * Request code, result code and intent reach the implementation untouched.
     */
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent intent){
        getSdkManageService().onActivityResult(activity, requestCode, resultCode, intent);
    }
    /**
     * The permissions and grantResults arrays are handed over as the same references, not copies.
     */
    public void onRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
        getSdkManageService().onRequestPermissionsResult(activity, requestCode, permissions,grantResults);
    }
}
