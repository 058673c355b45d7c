/*
 * Builds paths for cached images in a "gif" folder under the app's private cache directory.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.content.Context;

import java.io.File;

public class SDCardUtils {

    /**
     * gif缓存文件路径，位于应用缓存目录下的gif文件夹（文件夹不存在时创建）
     */
    public static String getGifCachePath(Context context, String fileName) {
        File dir = new File(context.getCacheDir(), "gif");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the path is built here; no file is created for fileName.
        return new File(dir, fileName).getAbsolutePath();
    }
}
