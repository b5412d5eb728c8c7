/*
 * Lists the member's course cards. onCreate binds the list, registers on EventBus, shows a loading
 * dialog and posts memberId to the card list endpoint. onEventMainThread dismisses the dialog and
 * hands the whole CardBean to a new CourseCardAdapter.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CardBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.CourseCardAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程卡页面
 */
public class CourseCardActivity extends BaseActivity {

    private ListView lv;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_card);
        setBaseBarContentVisiblity(1,1,0);

        // The list is looked up before registering, so lv is set by the time a response event can
        // arrive.
        initView();

        // Registration comes before the request is queued, so the response event is not missed.
        EventBus.getDefault().register(this);

        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(CourseCardActivity.this);
        pd.setMessage("正在加载中……");
        pd.show();

        // memberId must be read before the params map is built, because it is the only body field.
        memberId = ((MyApplication) getApplication()).getMemberId();

        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        //post请求有参
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/appProject/appVipCard/listMyVipCardByMemberId.html", new CardBean(), params, CourseCardActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    @Subscribe
    public void onEventMainThread(CardBean bean) {
        // Each response closes the loading dialog shown in onCreate.
        pd.dismiss();
        CourseCardAdapter adapter = new CourseCardAdapter(bean, CourseCardActivity.this);
        // A new adapter per response replaces whatever the list showed before.
        lv.setAdapter(adapter);
    }


    private void initView() {
        lv = (ListView) findViewById(R.id.courseCard_lv);
    }
}
