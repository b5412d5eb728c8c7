/*
 * Volley image loader that starts fetching as soon as it is built. Each constructor sets up the
 * loader over the cache from MyImageCache.getMyImageCache() and immediately requests the given
 * URL. The result goes to a MyImageListener bound to the target view and context, and the second
 * form also passes the head flag through.
 */
package com.dalbevik.goheng.request;

import android.content.Context;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.listener.MyImageListener;

public class MyImageLoader extends ImageLoader {
    public MyImageLoader(RequestQueue queue, String requestUrl, View targetView,Context context){
        super(queue,MyImageCache.getMyImageCache());
        get(requestUrl,new MyImageListener(targetView, context));
    }
    public MyImageLoader(RequestQueue queue, String requestUrl, View targetView,Context context,boolean isHead){
        super(queue,MyImageCache.getMyImageCache());
        get(requestUrl,new MyImageListener(targetView, context,isHead));
    }
}
