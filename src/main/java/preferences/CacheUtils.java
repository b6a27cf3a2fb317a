/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. The directories themselves are kept; only their contents are removed. The size is
 * returned as a short readable string.
 */
package preferences;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）
 */
public class CacheUtils {

    /**
     * getExternalCacheDir can return null when external storage is unavailable, and deleteContents
     * treats null as nothing to do.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * 缓存大小，如"1.2MB"
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        // Under 1024 bytes the exact count is shown, for example "512B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB. For example,
        // 1,572,864 bytes gives 1536 KB and then 1.5MB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // A fixed locale keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.CHINA, "%.1f%s", value, units[i]);
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and that case counts as zero
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each subdirectory is emptied first, because File.delete only removes a directory
                // that is already empty.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
