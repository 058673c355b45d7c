// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private TorvaNixNativeEventListener listener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Torvanix ad " + placementId;
    }

    public String getDescriptionText() {
        return "Native ad for placement " + placementId;
    }

    /** The renderer creates the view, which is added to adView and then filled. */
    public void renderAdView(TorvaNixNativeAdView adView, TorvaNixNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext());
        adView.addView(view);
        renderer.renderAdView(view, this);
    }

    /** Registers the view: the impression is posted, and clicks on the view are reported. */
    public void prepare(final TorvaNixNativeAdView adView) {
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(adView);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpressed(adView);
                }
            }
        });
    }

    public void setNativeEventListener(TorvaNixNativeEventListener listener) {
        this.listener = listener;
    }
}
