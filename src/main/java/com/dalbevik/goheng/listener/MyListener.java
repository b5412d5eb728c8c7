/*
 * Volley success callback that turns a JSON response into an object of the same class as the bean
 * given at construction. It then stamps that object with the tag and posts it on the default
 * EventBus.
 */
package com.dalbevik.goheng.listener;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.dalbevik.goheng.model.bean.BaseBean;
import com.dalbevik.goheng.utils.LogUtil;

import de.greenrobot.event.EventBus;

public class MyListener implements Response.Listener{
	private BaseBean baseBean;
	private String tag;
	
	
	
	public MyListener(BaseBean baseBean, String tag) {
		super();
		this.baseBean = baseBean;
		this.tag = tag;
	}



	@Override
	public void onResponse(Object response) {
		LogUtil.e("tag", response.toString());
        // The bean passed in only supplies the target class; Gson builds a new instance, which
        // replaces the field.
        baseBean = new Gson().fromJson(response.toString(), baseBean.getClass());
        // Lets subscribers that receive the same bean class tell the requests apart.
        baseBean.tag=tag;
        EventBus.getDefault().post(baseBean);
	}

}
