// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;

public class TorvaNixNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final TorvaNixNativeNetworkListener listener;
    private NativeAd nativeAd;

    public TorvaNixNative(Context context, String placementId, TorvaNixNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        final AdError error = TorvaNixSDK.checkLoad(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    nativeAd = new NativeAd(placementId);
                }
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onNativeAdLoaded();
                } else {
                    listener.onNativeAdLoadFail(error);
                }
            }
        });
    }

    /** Hands the loaded ad out once; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
