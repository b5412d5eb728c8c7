// Stand-in for the JPush SDK's JPushInterface: not the real library.
package cn.jpush.android.api;

import android.content.Context;

/** Push is a device service the stand-in doesn't have: these calls do nothing. */
public class JPushInterface {
    /** The broadcasts the push service sends the app's receiver, and the extras they carry. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
