package com.telnotix.utils;

import java.io.File;
import java.util.Locale;

/**
 * Measures a cache folder and gives its size as text for the settings screen.
 */
public class CacheSizeUtils {

    /**
     * The total size of the files under path, as "0B", "512B", "1.50KB", "2.25MB" or "1.00GB". A
     * missing folder counts as empty.
     */
    public static String getCacheSize(String path) {
        return formatSize(sizeOf(new File(path)));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
