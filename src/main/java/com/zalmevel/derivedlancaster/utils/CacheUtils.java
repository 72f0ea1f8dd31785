/*
 * Measures and empties the context's internal and external cache folders. getCacheSize walks both
 * trees recursively and formats the byte sum in binary units. clearCache deletes every entry under
 * both roots, depth first.
 */
package com.zalmevel.derivedlancaster.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders, internal and external.
 */
public class CacheUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /** The size as text, such as 12.5KB. */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or GB is reached; 12800 bytes gives 12.5
        // in KB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print with no decimals, such as 0B. Scaled values keep one decimal, rounded
        // half up from the double's exact value.
        return unit == 0 ? size + UNITS[0] : new BigDecimal(value).setScale(1, RoundingMode.HALF_UP) + UNITS[unit];
    }

    /** Deletes what the cache folders hold; the folders stay. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing external cache folder counts as zero.
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for something that is not a folder, so its length is used; an empty
        // folder sums to zero.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A folder is emptied before its own delete, since File.delete fails on a folder
                // that still has entries; the result of delete is not checked.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
