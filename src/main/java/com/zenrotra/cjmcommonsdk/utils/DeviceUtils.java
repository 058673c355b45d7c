/*
 * Gathers device facts for the request payloads: model, a persistent device id, screen size, API
 * level and a fixed OS name. getDeviceId is the stateful path. It returns the id cached through
 * ShareUtils if there is one; otherwise it tries IMEI, then Android ID, then a random UUID, and
 * saves whichever it picks so later calls return the same value.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

public class DeviceUtils {

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The pattern removes every whitespace run, so "Pixel 7 Pro" becomes "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 获取设备ID
     * 优先获取本地保存的，其次IMEI，再次Android ID，最后自行生成
     * 将获取到的id保存在本地
     */
    public static String getDeviceId(Context context) {
        String deviceId = ShareUtils.getDeviceId(context);
        // A stored value that is blank or the text "null" fails this check, so it falls through
        // and is replaced.
        if (CommonUtils.isNotEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = getIMEI(context);

        if (CommonUtils.isNotEmpty(deviceId)) {
            ShareUtils.setDeviceId(context, deviceId);
            return deviceId;
        }

        deviceId = getAndroidId(context);
        if (CommonUtils.isNotEmpty(deviceId)) {
            ShareUtils.setDeviceId(context, deviceId);
            return deviceId;
        }

        // With the hyphens removed, the UUID becomes 32 hex characters.
        deviceId = UUID.randomUUID().toString().replace("-", "");
        ShareUtils.setDeviceId(context, deviceId);

        return deviceId;
    }

    private static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;

        // On API 23 and above, the id is read only when READ_PHONE_STATE is granted, and from
        // API 29 the platform refuses it to ordinary apps. Otherwise this returns null and
        // getDeviceId moves on to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    return telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    return null;
                }
            }
        } else {
            deviceId = telephonyManager.getDeviceId();
        }

        MyLog.hsgLog().i("deviceId = " + deviceId);
        return deviceId;
    }

    private static String getAndroidId(Context context) // 获取androidId
    {
        // The value may be null, in which case it is returned unchanged and getDeviceId falls
        // through to its UUID step.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (CommonUtils.isNotEmpty(androidId)) {
            // This specific value is replaced with a fresh random UUID on each call; because
            // getDeviceId saves what it gets, the stored id still stays fixed afterwards.
            if (androidId.equals("9774d56d682e549c")) {
                androidId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        return androidId;
    }

    //获取手机分辨率
    public static String getDisplayInformation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        // getRealSize includes system decoration areas, and x and y follow the current
        // orientation, so one phone can report "1080*1920" or "1920*1080".
        display.getRealSize(outSize);

        return outSize.x + "*" + outSize.y;
    }

    //获取安卓版本
    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    //获取操作系统
    public static String getOS() {
        return "android";
    }
}
