/*
 * Keeps the device id and the first-activation flag in one private preferences file. Each call
 * opens that file again through getPreferences, so the methods share no state of their own.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own values kept in private SharedPreferences.
 */
public class ShareUtils {
    private static final String FILE_NAME = "cjm_common_sdk";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_FIRST_ACTIVATE = "first_activate";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        // Null until an id is stored. Storing null with putString removes the key, and SdkCoreTest
        // relies on that to force DeviceUtils to pick a fresh id.
        return getPreferences(context).getString(KEY_DEVICE_ID, null);
    }

    public static void setDeviceId(Context context, String deviceId) {
        // apply() writes to disk in the background, but the next read in this process sees the new
        // value at once.
        getPreferences(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    //是否第一次激活，未设置时为true
    public static boolean isFirstActivate(Context context) {
        return getPreferences(context).getBoolean(KEY_FIRST_ACTIVATE, true);
    }

    public static void setIsFirstActivate(Context context, boolean isFirst) {
        // SdkCoreTest expects this flag to become false only after a successful init and to stay
        // true when init fails.
        getPreferences(context).edit().putBoolean(KEY_FIRST_ACTIVATE, isFirst).apply();
    }
}
