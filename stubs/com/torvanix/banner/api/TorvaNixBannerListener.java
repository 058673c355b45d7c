// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.banner.api;

import com.torvanix.api.AdError;

public interface TorvaNixBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerClicked();

    void onBannerShow();

    void onBannerClose();

    void onBannerAutoRefreshed();

    void onBannerAutoRefreshFail(AdError adError);
}
