// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.nativead.api;

import android.content.Context;
import android.view.View;

public interface TorvaNixNativeAdRenderer {
    /** Builds the ad's view; NativeAd.renderAdView adds it to the TorvaNixNativeAdView. */
    View createView(Context context);

    /** Fills the view made by createView with the ad's content. */
    void renderAdView(View view, NativeAd ad);
}
