// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class TorvaNixNativeAdView extends FrameLayout {
    public TorvaNixNativeAdView(Context context) {
        super(context);
    }
}
