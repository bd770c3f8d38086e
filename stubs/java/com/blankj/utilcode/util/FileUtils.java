package com.blankj.utilcode.util;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for AndroidUtilCode's FileUtils: only the members this app calls, written from its
 * callers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file for a path, or null for a blank path. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /** Deletes a file, or a directory with all it holds; true when nothing is left at the path. */
    public static boolean delete(String filePath) {
        File file = getFileByPath(filePath);
        return file == null || delete(file);
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** Human-readable length of a file, such as "1.25MB"; "" when it does not exist. */
    public static String getFileSize(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        double size = file.length();
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), unit == 0 ? "%.0f%s" : "%.2f%s", size, units[unit]);
    }
}
