/*
 * Measures and empties the app's cache folders: the internal one always, the external one only
 * while external storage reports mounted. getFolderSize walks a tree and adds up file lengths,
 * deleteContents empties it depth first, and getFormatSize turns the byte total into text.
 */
package com.telrivo.zkyp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CleanDataUtils {

    /**
     * The cache size as text such as "0.00MB", or "1.20GB" from one gigabyte on.
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null even here, which getFolderSize counts as zero.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder it cannot read, so that folder adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Emptying a subfolder first matters because File.delete does not remove a folder
                // that still holds entries.
                deleteContents(child);
            }
            // The delete result is not checked, so anything that cannot be removed stays and the
            // loop goes on.
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        // For example, 1572864 bytes gives 1.5 and "1.50MB", while 1073741824 bytes gives 1024,
        // which is not below 1024, so it becomes "1.00GB".
        double mb = size / 1024.0 / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
