/*
 * Volley string request used for the app's server calls. The response goes to a MyListener built
 * from the given bean and URL, and failures go either to a MyErrorListener for the context or to a
 * listener the caller supplies. Every constructor logs the URL and sets the same retry policy. The
 * two constructors that take a method keep the caller's parameter map, which getParams logs entry
 * by entry and returns as the form fields.
 */
package com.dalbevik.goheng.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.listener.MyErrorListener;
import com.dalbevik.goheng.listener.MyListener;
import com.dalbevik.goheng.model.bean.BaseBean;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MyStringReqeust extends StringRequest {
    private Map<String, String> map;

	public MyStringReqeust(int method, String url, BaseBean baseBean, Map<String, String> map, Context context) {
        super(method, url, new MyListener(baseBean,url), new MyErrorListener(context));
        LogUtil.e("tag",url);
        // Sets a 15000 ms timeout with zero retries, so a request that gets no answer within 15
        // seconds fails once and goes straight to the error listener; the backoff multiplier would
        // only matter on a retry.
        setRetryPolicy(new DefaultRetryPolicy(15000,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.map = map;
    }

    public MyStringReqeust(int method, String url, BaseBean baseBean, Map<String, String> map, Context context, Response.ErrorListener errorLisener) {
        super(method, url, new MyListener(baseBean,url), errorLisener);
        LogUtil.e("tag",url);
        setRetryPolicy(new DefaultRetryPolicy(15000,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.map = map;
    }

    /**
     * Uses Volley's default method, GET, and leaves the parameter map unset.
     */
    public MyStringReqeust(String url,BaseBean bean, Context context) {
        super(url, new MyListener(bean,url), new MyErrorListener(context));
        LogUtil.e("tag",url);
        setRetryPolicy(new DefaultRetryPolicy(15000,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Returns the caller's map object itself, so whatever entries it holds when Volley asks for
     * the params are what get sent; every key and value is logged first.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        while(iterator.hasNext()){
            Map.Entry<String,String> next = iterator.next();
            LogUtil.e("tag","参数列表："+next.getKey()+"--->"+next.getValue());
        }
        return map;
    }
}
