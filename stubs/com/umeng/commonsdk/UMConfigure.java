// Stand-in for the Umeng common SDK's configuration entry, which cannot be had here; only what this project calls.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Every call in order, e.g. "init appKey channel 1". */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        calls.add("init " + appKey + " " + channel + " " + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        calls.add("setProcessEvent " + enable);
    }

    public static void setLogEnabled(boolean enable) {
        calls.add("setLogEnabled " + enable);
    }
}
