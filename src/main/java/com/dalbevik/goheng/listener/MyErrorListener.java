/*
 * Volley error callback that shows a short failure toast in the given context and logs the error's
 * text and message.
 */
package com.dalbevik.goheng.listener;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalbevik.goheng.utils.LogUtil;

public class MyErrorListener implements Response.ErrorListener {
    private Context context;
    public MyErrorListener(Context context) {
        this.context=context;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The stored context must be able to show a toast, such as an activity or the application.
        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
        LogUtil.w("liuerror","--"+volleyError.toString());
        LogUtil.w("liuerror","--"+volleyError.getMessage());
    }
}
