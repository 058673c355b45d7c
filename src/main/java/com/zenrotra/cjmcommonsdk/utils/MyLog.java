/*
 * Hands out one shared logger whose info method writes under a fixed tag, gated by a process-wide
 * static switch.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.util.Log;

/**
 * The SDK's log, off until setDebugLog(true).
 */
public class MyLog {
    private static final String TAG = "CJMCommonSDK";

    private static final MyLog myLog = new MyLog();

    /**
     * Static, so one switch covers every caller of hsgLog().
     */
    private static boolean isDebug = false;

    public static MyLog hsgLog() {
        return myLog;
    }

    public static void setDebugLog(boolean debug) {
        isDebug = debug;
    }

    public void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }
}
