/*
 * Lists the comments on one coach. onCreate reads the coach id from the launching intent and posts
 * it to the comment endpoint through MyStringReqeust with an empty CommentsBean. onEventMainThread
 * receives CommentsBean events on the default EventBus and fills the adapter. Tapping a row opens
 * CommentsDatailActivity with that row's entity. A Volley error only shows a toast, so the list
 * keeps showing its empty view.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CommentsBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.CommentsAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练评论列表页面
 */
public class CommentsActivity extends BaseActivity {

    private ListView prlv_comments_list;
    private CommentsAdapter adapter;
    private TextView emptList;
    private RequestQueue requestQueue;
    private String coachId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        setBaseBarContentVisiblity(1, 1, 0);
        setMyTitle("点评");

        initView();
    }

    private void initView() {
        // Registration comes before the request is queued, so the subscriber is already in place
        // when the response event is posted.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // If the extra is missing this is null, and getParams_2 still puts it into the body map.
        coachId = intent.getStringExtra("coachId");

        prlv_comments_list = (ListView) findViewById(R.id.prlv_comments_list);
        emptList = (TextView) findViewById(R.id.emptyList);

        adapter = new CommentsAdapter(CommentsActivity.this);
        prlv_comments_list.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows, which includes the time before
        // the response arrives.
        prlv_comments_list.setEmptyView(emptList);
        prlv_comments_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommentsActivity.this, CommentsDatailActivity.class);
                // The cast assumes adapter items are Serializable CommentsEntity objects;
                // CommentsDatailActivity reads them back under the same "entity" key.
                intent.putExtra("entity", (Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });

        //初始化请求队列
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        //post请求有参
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/appProject/userCommentAction/recordUserComment.html", new CommentsBean(), getParams_2(), CommentsActivity.this, new Response.ErrorListener() {
            // On a network failure the list is left unchanged and only the toast appears.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommentsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    /**
     * Builds the POST body with a single "coachId" key. It is called when the request is built, so
     * coachId must already be read from the intent.
     */
    public Map<String, String> getParams_2() {
        Map<String, String> map = new HashMap<>();
        map.put("coachId", coachId);

        return map;
    }

    @Subscribe
    public void onEventMainThread(CommentsBean bean) {
        // A null list is ignored and the earlier rows stay. Otherwise the rows are replaced and
        // notifyDataSetChanged redraws them.
        List<CommentsBean.CommentsEntity> temp = bean.getUserCommentList();
        if (temp != null) {
            adapter.setDataToAdapter(temp);
            adapter.notifyDataSetChanged();
        }
    }
}
