/*
 * Gives a host activity one process-wide object that forwards named ad, event and lifecycle calls
 * to a single implementation. getInstance creates that object on its first call, taking a class
 * lock to do so. Every public method then passes its arguments unchanged to one SdkManageImpl,
 * which the object builds the first time any method needs it. Readiness and size methods return
 * exactly what the implementation returns. This class enforces no order among the create, load,
 * ready, show, init and lifecycle calls, so callers must follow whatever order SdkManageImpl
 * expects.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

public class CJMCommonSDKPlatform {
    /**
     * Built lazily by getSdkManageService and then reused, so every call on this instance reaches
     * the same implementation object and whatever state it keeps.
     */
    private SdkManageImpl sdkManageService;

    /**
     * Holds the shared instance and stays null until the first getInstance call.
     */
    private static CJMCommonSDKPlatform cjmCommonSDKPlatform;

    /**
     * The outer null test skips the lock once the instance exists; the second test inside the lock
     * stops two threads that both saw null from each building one, so every caller gets the
     * instance created first.
     */
    public static CJMCommonSDKPlatform getInstance() {
        if (cjmCommonSDKPlatform == null) {
            synchronized (CJMCommonSDKPlatform.class) {
                if (cjmCommonSDKPlatform == null) {
                    cjmCommonSDKPlatform = new CJMCommonSDKPlatform();
                }
            }
        }
        return cjmCommonSDKPlatform;
    }

    /**
     * Creates the implementation on first use without taking a lock, then returns the stored one
     * on later calls, so the result is never null.
     */
    private SdkManageImpl getSdkManageService() {
        if (sdkManageService == null) {
            sdkManageService = new SdkManageImpl();
        }
        return sdkManageService;
    }

    /**
     * Passes the orientation in both string and int form, along with the UI visibility flags; this
     * method never invokes the callback itself, it only hands it on.
     */
    public void ttShowRewardVideo(final Activity activity, final String codeId,final String orientation,final String userId,final int orientationInt, final int uiVisibility, final OnCjmResultCallback callback) {
        getSdkManageService().ttShowRewardVideo(activity, codeId,orientation,userId,orientationInt,uiVisibility,callback);
    }
    public void ttShowFullScreenVideo(final Activity activity, final String codeId, final int uiVisibility, final OnCjmResultCallback callback) {
        getSdkManageService().ttShowFullScreenVideo(activity, codeId,uiVisibility,callback);
    }
    public void ttCancelLoadVideo(final Activity activity) { getSdkManageService().ttCancelLoadVideo(activity);}

    /**
     * The um methods pass only the activity and a name through; this class records no level state,
     * so pairing a start with a finish, fail or jump is left to the caller.
     */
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
     * All nine values go through unchanged; nothing here checks the ranges of duration, pos,
     * gapTime, width or height, and urls arrives as a single string.
     */
    public void cjmShowGifAd(final int duration, final int pos, final int gapTime, final float width, final float height,
                             final String urls, final String desc, final String adId, final OnCjmResultCallback callback) {
        getSdkManageService().cjmShowGifAd(duration, pos,gapTime,width,height,urls,desc,adId,callback);
    }
    /**
     * Takes no arguments, so which view gets dismissed is decided entirely by the implementation.
     */
    public void cjmDismissAd( ) {
        getSdkManageService().cjmDismissAd();
    }
    /**
     * Returns the implementation's int result for the given ratio without adjusting it.
     */
    public int cjmGetFloatWidth(final Activity activity, final float widthRatio) {
       return getSdkManageService().cjmGetFloatWidth(activity,widthRatio);
    }
    /**
     * Like the width variant, returns the implementation's int for the height ratio with no
     * scaling or clamping here.
     */
    public int cjmGetFloatHeight(final Activity activity, final float heightRatio) {
       return getSdkManageService().cjmGetFloatHeight(activity, heightRatio);
    }


    /**
     * Each reward step (create, load, ready check, show) is keyed by placeId; only create takes
     * the callback, and the later steps pass just the activity and placeId.
     */
    public void torvanixCreateRewardVideo(final Activity activity, final String placeId, final OnCjmResultCallback callback) {
        getSdkManageService().torvanixCreateRewardVideo(activity, placeId,callback);
    }
    public boolean torvanixIsRewardReady(final Activity activity, final String placeId) {
       return getSdkManageService().torvanixIsRewardReady(activity,placeId);
    }
    public void torvanixLoadRewardVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixLoadRewardVideo(activity, placeId);
    }
    public void torvanixShowRewardVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixShowRewardVideo(activity, placeId);
    }
    public void torvanixCreateFullScreenVideo(final Activity activity, final String placeId,final OnCjmResultCallback callback) {
        getSdkManageService().torvanixCreateFullScreenVideo(activity,placeId,callback);
    }
    public void torvanixLoadFullScreenVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixLoadFullScreenVideo(activity,placeId);
    }
    public boolean torvanixIsFullScreenReady(final Activity activity, final String placeId) {
       return getSdkManageService().torvanixIsFullScreenReady(activity,placeId);
    }
    public void torvanixShowFullScreenVideo(final Activity activity, final String placeId) {
        getSdkManageService().torvanixShowFullScreenVideo(activity, placeId);
    }
    /**
     * Takes only the activity, with no placeId, so it is not tied to one placement.
     */
    public void torvanixClearVideo(final Activity activity) {
        getSdkManageService().torvanixClearVideo(activity);
    }



    /**
     * getSdkManageService builds the implementation when it is absent, so this guard passes on
     * every call and the request is always forwarded.
     */
    public void torvanixCreateBanner(final Activity activity, final String placeId,final OnCjmResultCallback callback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCreateBanner(activity,placeId,callback);
        }
    }
    public void torvanixLoadBanner(final Activity activity, final String placeId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixLoadBanner(activity,placeId);
        }
    }
    /**
     * isready starts false and is replaced by the implementation's answer whenever the guard
     * passes, which it does on every call.
     */
    public boolean torvanixIsBannerReady(final Activity activity,final String placeId) {
        boolean isready=false;
        if(getSdkManageService()!=null) {
            isready= getSdkManageService().torvanixIsBannerReady(activity,placeId);
        }
        return isready;
    }
    /**
     * loc is an int position code passed straight through; no mapping or range check is applied
     * here.
     */
    public void torvanixShowBanner(final Activity activity, final String placeId, final int loc) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixShowBanner(activity,placeId,loc);
        }
    }
    public void torvanixCloseBanner(final Activity activity,final String placeId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCloseBanner(activity,placeId);
        }
    }


    /**
     * The native group follows the same create, load, ready and show sequence keyed by placeId,
     * with the callback supplied only at create.
     */
    public void torvanixCreateNativeVideo(final Activity activity, final String placeId,final OnCjmResultCallback callback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCreateNativeVideo(activity,placeId,callback);
        }
    }
    public void torvanixLoadNativeVideo(final Activity activity, final String placeId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixLoadNativeVideo(activity,placeId);
        }
    }
    public boolean torvanixIsNativeReady(final Activity activity, final String placeId) {
        boolean isready=false;
        if(getSdkManageService()!=null) {
            isready= getSdkManageService().torvanixIsNativeReady(activity,placeId);
        }
        return isready;
    }
    public void torvanixShowNativeVideo(final Activity activity, final String placeId) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixShowNativeVideo(activity,placeId);
        }
    }


    /**
     * The multi-video group adds a type string to placeId, and each of the four calls receives the
     * same placeId and type pair from the caller.
     */
    public void torvanixCreateMultiVideo(final Activity activity, final String placeId,final String type,final OnCjmResultCallback callback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixCreateMultiVideo(activity,placeId,type,callback);
        }
    }
    public void torvanixLoadMultiVideo(final Activity activity, final String placeId,final String type) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixLoadMultiVideo(activity,placeId,type);
        }
    }
    public boolean torvanixIsReadyMultiVideo(final Activity activity, final String placeId,final  String type) {
        boolean isready=false;
        if(getSdkManageService()!=null) {
            isready= getSdkManageService().torvanixIsReadyMultiVideo(activity,placeId,type);
        }
        return isready;
    }
    public void torvanixShowMultiVideo(final Activity activity,final String placeId,final  String type) {
        if(getSdkManageService()!=null) {
            getSdkManageService().torvanixShowMultiVideo(activity,placeId,type);
        }
    }


    /**
     * Calls made before init are still forwarded; nothing here blocks or queues them until init
     * has finished.
     */
    public void init(final Activity activity, final OnCjmResultCallback callback) {
        if(getSdkManageService()!=null) {
            getSdkManageService().init(activity,callback);
        }
    }
    /**
     * Can be called before init, because the implementation is built on demand by the first call
     * of any kind.
     */
    public void setDebugLog(boolean isLog) {
        getSdkManageService().setDebugLog(isLog);
    }


    /**
     * Still forwards to the implementation even though it is marked deprecated.
     */
    @Deprecated
    public void onCreate(final Activity activity) {
        getSdkManageService().onCreate(activity);
    }
    /**
     * Lifecycle methods carry only the activity; the host must call each one from its matching
     * Activity callback for the implementation to see that stage.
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

    /**
     * Like onActivityResult and onRequestPermissionsResult below, this passes the host's callback
     * arguments through unchanged, so the host must forward them from its own matching overrides.
     */
    public void onNewIntent(final Activity activity, final Intent intent) {
        getSdkManageService().onNewIntent(activity,intent);
    }

    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent intent){
        getSdkManageService().onActivityResult(activity, requestCode, resultCode, intent);
    }
    public void onRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
        getSdkManageService().onRequestPermissionsResult(activity, requestCode, permissions,grantResults);
    }
}
