/*
 * Wraps Android Log, using a fixed tag for the one-argument calls. Most methods prepend an empty
 * string, so a null message logs as the text null. The two-argument d passes its message
 * unchanged. The three-argument d joins the prefix and the message with an underscore.
 */
package com.dalbevik.goheng.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "HYDF";

    public static void d(String d) {
        Log.d(TAG, "" + d);
    }

    public static void d(String tag, String d) {
        Log.d(tag, d);
    }

    public static void d(String tag, String pre, String d) {
        Log.d(tag, pre + "_" + d);
    }

    public static void e(String d) {
        Log.e(TAG, "" + d);
    }

    public static void e(String tag, String d) {
        Log.e(tag, "" + d);
    }

    public static void i(String tag, String d) {
        Log.i(tag, "" + d);
    }

    public static void w(String tag, String d) {
        Log.w(tag, "" + d);
    }

}
