// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.api;

import android.content.Context;

public class TorvaNixSDK {
    private static boolean init;
    private static boolean networkLogDebug;

    /** Marks the SDK initialised when appId and appKey are both given. */
    public static void init(Context context, String appId, String appKey) {
        if (!isEmpty(appId) && !isEmpty(appKey)) {
            init = true;
        }
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isInit() {
        return init;
    }

    /** Why a load for this placement fails, or null when it can load. */
    public static AdError checkLoad(String placementId) {
        if (!init) {
            return new AdError("SDK not initialised");
        }
        return isEmpty(placementId) ? new AdError("placement id is empty") : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
