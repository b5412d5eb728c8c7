// Stand-in for the UMeng share SDK's UMShareAPI: not the real library.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** No platform app returns here in the stand-in: ShareAction reports by itself. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
