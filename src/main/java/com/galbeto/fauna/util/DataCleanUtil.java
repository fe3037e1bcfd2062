/*
 * Clears and measures cache folders through a context kept by init; until init runs, both clean
 * methods do nothing. Clearing removes what a folder holds through FileUtils.deleteFile but keeps
 * the folder itself.
 */
package com.galbeto.fauna.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders.
 */
public class DataCleanUtil {

    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept when there is one, so a passed Activity is not held by
        // the static field.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void cleanInternalCache() {
        if (context != null) {
            deleteContents(context.getCacheDir());
        }
    }

    public static void cleanExternalCache() {
        if (context != null && FileUtils.isSdCardMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A missing folder or a failed listing gives null, which is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils.deleteFile(file);
            }
        }
    }

    /** Bytes held by a file or folder (0 when missing). */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A byte count as "0K", "12.5KB", "3.2MB", "1.1GB" (two decimals at most). */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        // Divides by 1024 until the value drops below it or reaches TB; 5,242,880 bytes is 5120
        // KB, then 5 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Going through Double.toString keeps binary noise out of BigDecimal, so 1.005 rounds half
        // up to 1.01; stripTrailingZeros turns 5.00 into "5MB" and 1.50 into "1.5".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
