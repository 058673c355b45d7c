// Stand-in for the Umeng game analytics agent, which cannot be had here; only what this project calls.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMGameAgent {
    /** Every call in order, e.g. "init", "startLevel 3". */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public static void init(Context context) {
        calls.add("init");
    }

    public static void startLevel(String level) {
        calls.add("startLevel " + level);
    }

    public static void finishLevel(String level) {
        calls.add("finishLevel " + level);
    }

    public static void failLevel(String level) {
        calls.add("failLevel " + level);
    }
}
