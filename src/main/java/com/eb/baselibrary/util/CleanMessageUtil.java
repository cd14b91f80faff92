/*
 * Adds up the bytes of all files under the internal and external cache directories and formats the
 * total with Util.getFormatSize. Clearing removes everything inside both directories but keeps the
 * directories themselves.
 */
package com.eb.baselibrary.util;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir returns null when shared storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Util.getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // Depth first: a folder's contents are deleted before the folder itself, because
        // File.delete removes only empty directories.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // Only regular files contribute bytes; a directory's total is the sum over its
            // children.
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }
}
