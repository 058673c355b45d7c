/*
 * Static helpers shared across the SDK: blank-string checks, package and manifest meta-data
 * lookups, network and process queries, JSON callback payloads, reflective instantiation,
 * certificate and MD5 digests, and dp/px conversion. Several lookups catch failures and return a
 * fallback of null, "" or 0 instead of throwing. getObject instead rethrows instantiation failures
 * as RuntimeException. The string constants are manifest meta-data key names, and getGameId reads
 * one of them through getMetaDataString for the request classes.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * Of these key names, only this one is read within this class, by getGameId.
     */
    public static final String CJMCOMMONSDK_GAMEID = "CJMCOMMONSDK_GAMEID"; //统一游戏id

    //统一SDK服务器地址
    public static final String CJMCOMMON_SERVER_URL = "CJMCOMMON_SERVER_URL";

    //穿山甲
    public static final String CJMCOMMON_CSJ_APPID = "CJMCOMMON_CSJ_APPID";

    //reyun
    public static final String CJMCOMMON_REYUN_CHANNELID = "CJMCOMMON_REYUN_CHANNELID";
    public static final String CJMCOMMON_REYUN_APPKEY = "CJMCOMMON_REYUN_APPKEY";

    //IronSource
    public static final String CJMCOMMON_IRON_APPKEY = "CJMCOMMON_IRON_APPKEY";

    //AppLog
    public static final String CJMCOMMON_CSJ_APPlOG_APPID = "CJMCOMMON_CSJ_APPlOG_APPID";
    public static final String CJMCOMMON_CSJ_APPlOG_APPCHANNEL = "CJMCOMMON_CSJ_APPlOG_APPCHANNEL";

    //Torvanix
    public static final String CJMCOMMON_TORVANIX_APPID = "CJMCOMMON_TORVANIX_APPID";
    public static final String CJMCOMMON_TORVANIX_APPKEY = "CJMCOMMON_TORVANIX_APPKEY";

    /**
     * 判断字符串是否非空
     */
    public static boolean isNotEmpty(String value) {
        boolean flag = true;
        if (value == null) {
            flag = false;
        } else {
            // Trimming first means "   " and " null " both count as empty, while " a " counts as
            // non-empty; the "null" match is case-sensitive, so "NULL" passes.
            value = value.trim();
            if (value == null || value.length() == 0 || value.equals("null") || value.equals("")) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        String appName = null;
        // Any failure, such as a label given as plain text rather than a resource, returns null.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int id = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取应用的versionCode
     */
    public static int getAppVersionCode(Context context) {
        // 0 is returned when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        return versionCode;
    }

    /**
     * 获取应用的versionName
     */
    public static String getAppVersionName(Context context) {
        // This stays "" on a failed lookup, but the manifest's versionName itself may be null.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        String strNetworkType = "";

        // getTypeName reports the active network's type name, such as "WIFI" or "MOBILE"; with no
        // active network, the fixed text "NoNetwork" is returned instead.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.getTypeName();
        } else {
            strNetworkType = "NoNetwork";
        }

        return strNetworkType;
    }

    /**
     * 从manifest中读取meta值
     */
    public static String getMetaDataString(Context context, String dataString) {
        // For a key that is absent from the meta-data, or a manifest with none, this gives null,
        // not "". "" is returned only when the package lookup fails.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            return appInfo.metaData == null ? null : appInfo.metaData.getString(dataString);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 从manifest中读取meta值
     */
    public static int getMetaDataInt(Context context, String dataString) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // Bundle.getInt gives 0 for an absent or non-int key, and so does a manifest with no
            // meta-data, the same as the lookup-failure result.
            return appInfo.metaData == null ? 0 : appInfo.metaData.getInt(dataString);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取正在运行进程的进程名
     */
    public static String getProcessName(Context context) {
        String currentProcessName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // This keeps the last process whose pid matches this one. The result is null if none
            // match, or if the query fails; that includes getRunningAppProcesses returning null,
            // whose exception the catch absorbs.
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) currentProcessName = processInfo.processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentProcessName;
    }

    /**
     * 获取callback参数
     */
    public static String getCallbackResult(String callbackType, String callbackState, String callbackData, String callbackMsg) {
        // On Android's org.json, putting a null value removes the key, so a null argument leaves
        // that field out of the output.
        JSONObject result = new JSONObject();
        try {
            result.put("callbackType", callbackType);
            result.put("callbackState", callbackState);
            result.put("callbackData", callbackData);
            result.put("callbackMsg", callbackMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * 获取类对象
     *
     * @param classStr 类的全名
     * @return 类的新实例，类不存在时为null
     */
    public static Object getObject(String classStr) {
        Class<?> clazz = null;
        try {
            // A missing class is logged and yields null. A class that is found but cannot be
            // instantiated, for example one without an accessible no-arg constructor, throws a
            // RuntimeException that carries only the message.
            clazz = Class.forName(classStr);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (clazz == null) {
            MyLog.hsgLog().i(classStr + " 类对象获取失败！！！");
            return null;
        }

        try {
            return clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Returns the SHA-1 digest of the first signing certificate as uppercase hex pairs joined by
     * colons; for example, bytes 0x0A and 0xFF give "0A:FF". It returns null when the package or
     * algorithm lookup fails.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Single-digit values are padded, so 0x0A becomes "0A" rather than "A" and every
                // byte takes exactly two characters.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // This drops the colon appended after the last byte; a 20-byte digest gives 59
            // characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 100px at density 3 gives 33.33 + 0.5, which truncates to 33dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getGameId(Context context) {
        // This is null when the key is absent and "" when the package lookup fails. A purely
        // numeric manifest value is stored as a number, for which Bundle.getString also gives
        // null.
        return CommonUtils.getMetaDataString(context, CJMCOMMONSDK_GAMEID);
    }

    /**
     * md5加密
     *
     * @param sourceString 需要加密的字符串
     * @return String 加密后的字符串
     */
    public static String md5(String sourceString) {
        // Blank input, as defined by isNotEmpty, gives null instead of a hash.
        if (!isNotEmpty(sourceString)) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bt = md.digest(sourceString.getBytes());
            String strReturn = "";
            for (int i = 0; i < bt.length; i++) {
                String s = Integer.toHexString(0xFF & bt[i]);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                strReturn += s;
            }
            // An MD5 digest is 16 bytes, so the hex string is always 32 characters and the
            // substring branch always runs, keeping characters 8 through 23 as a 16-character
            // result.
            return strReturn.length() < 24 ? strReturn : strReturn.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
