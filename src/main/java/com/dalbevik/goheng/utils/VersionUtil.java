/*
 * Reads this app's version name from its own package info.
 */
package com.dalbevik.goheng.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 说明：版本信息
 */
public class VersionUtil {

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string is returned when the package lookup fails.
        return "";
    }
}
