// Stand-in for the Umeng analytics agent, which cannot be had here; only what this project calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** Every call in order, e.g. "onEvent id {k=v}", "onPause". */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public static void setPageCollectionMode(PageMode mode) {
        calls.add("setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        calls.add("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        calls.add("onEvent " + eventId + " " + map);
    }

    public static void onEvent(Context context, String eventId, String label) {
        calls.add("onEvent " + eventId + " " + label);
    }

    public static void onPause(Context context) {
        calls.add("onPause");
    }

    public static void onResume(Context context) {
        calls.add("onResume");
    }
}
