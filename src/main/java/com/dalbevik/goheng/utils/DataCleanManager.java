/*
 * Measures and empties app cache directories. getCacheSize sums getFolderSize over the given
 * directories, which adds file lengths recursively, then formats the total as KB, MB or GB. The
 * clean methods call deleteFilesByDirectory, which empties a directory depth-first and keeps the
 * directory itself.
 */
package com.dalbevik.goheng.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 说明：缓存大小计算与清除
 */
public class DataCleanManager {

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除外部缓存(/mnt/sdcard/android/data/包名/cache)
     */
    public static void cleanExternalCache(Context context) {
        // The external cache is touched only when external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 各目录大小之和，格式化后返回，如 "12.34MB"
     */
    public static String getCacheSize(File... dirs) throws Exception {
        // With no arguments the total is 0, which formats as "0.00KB".
        long size = 0;
        for (File dir : dirs) {
            size += getFolderSize(dir);
        }
        return getFormatSize(size);
    }

    /**
     * 删除目录下的所有文件和子目录，保留目录本身
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // listFiles returns null on an I/O error or when the directory can't be read, hence
            // the check.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File item : files) {
                    if (item.isDirectory()) {
                        // Children go first because File.delete fails on a non-empty directory;
                        // failed deletes are ignored.
                        deleteFilesByDirectory(item);
                    }
                    item.delete();
                }
            }
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // Null or missing paths count as 0 bytes.
        if (file == null || !file.exists()) {
            return size;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    /**
     * 格式化单位，保留两位小数
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        // Units step by 1024, and the first unit whose next one up would fall below 1 is used:
        // 5,242,880 bytes is 5 MB, giving "5.00MB"; 500,000 bytes is 488.28125 KB (under 1 MB),
        // giving "488.28KB".
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
