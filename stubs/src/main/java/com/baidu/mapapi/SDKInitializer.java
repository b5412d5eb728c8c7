// Stand-in for the Baidu map SDK's SDKInitializer: not the real library.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** Nothing to set up in the stand-in. */
    public static void initialize(Context context) {
    }
}
