// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.nativead.api;

public interface TorvaNixNativeEventListener {
    void onAdImpressed(TorvaNixNativeAdView view);

    void onAdClicked(TorvaNixNativeAdView view);

    void onAdVideoStart(TorvaNixNativeAdView view);

    void onAdVideoEnd(TorvaNixNativeAdView view);

    void onAdVideoProgress(TorvaNixNativeAdView view, int progress);
}
