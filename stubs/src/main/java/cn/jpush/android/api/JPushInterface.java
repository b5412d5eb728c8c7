// Stand-in for the JPush SDK's JPushInterface: not the real library.
package cn.jpush.android.api;

import android.content.Context;

/** Push is a device service the stand-in doesn't have: these calls do nothing. */
public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
