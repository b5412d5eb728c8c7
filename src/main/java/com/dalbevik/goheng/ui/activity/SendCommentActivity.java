/*
 * Lets a member rate and review a finished private-coach class. onCreate reads the order number
 * and coach id from the intent, registers on EventBus and prepares a progress dialog. The submit
 * button runs sendComment, which checks the input and POSTs the form through MyStringReqeust.
 * onEventMainThread then handles the SendCommentBean that arrives on the bus and closes the page
 * only on success.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Urls;
import com.dalbevik.goheng.model.bean.SendCommentBean;
import com.dalbevik.goheng.request.MyStringReqeust;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价已上的私教课：ORDER_ID 为课程订单号，GROUP_ID 为教练id
 */
public class SendCommentActivity extends BaseActivity {
    private RatingBar send_comment_rating;
    private EditText send_comment_content;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    private String orderId;
    private String coachId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comment);
        setBaseBarContentVisiblity(1, 1, 0);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("ORDER_ID");
        coachId = intent.getStringExtra("GROUP_ID");

        send_comment_rating = (RatingBar) findViewById(R.id.send_comment_rating);
        send_comment_content = (EditText) findViewById(R.id.send_comment_content);
        findViewById(R.id.send_comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        // Registration is needed so that onEventMainThread can receive the reply. Any
        // SendCommentBean posted while this page is registered will land there.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在提交中……");
    }

    private void sendComment() {
        String content = send_comment_content.getText().toString();
        // The checks run in order and only one toast shows per tap: a zero rating is rejected
        // before the text is looked at. Empty text is rejected next, but text made only of spaces
        // passes, since TextUtils.isEmpty does not trim.
        if (send_comment_rating.getRating() <= 0) {
            Toast.makeText(this, "请给教练评分", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评价内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            pd.show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("memberId", ((MyApplication) getApplication()).getMemberId());
            params.put("coachId", coachId);
            params.put("orderNum", orderId);
            // The float rating becomes text by concatenation, so 4.5 stars sends "4.5" and 3 stars
            // sends "3.0".
            params.put("coachScore", send_comment_rating.getRating() + "");
            params.put("userOpinion", content);
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, Urls.SEND_COMMENT,
                    new SendCommentBean(), params, this);
            requestQueue.add(stringRequest);
        }
    }

    @Subscribe
    public void onEventMainThread(SendCommentBean bean) {
        pd.dismiss();
        // Only the first info entry is read. Its message is shown either way; status "0" closes
        // the page, and any other status keeps it open so the user can submit again.
        SendCommentBean.InfoEntity infoEntity = bean.getInfo().get(0);
        Toast.makeText(this, infoEntity.getMessage(), Toast.LENGTH_SHORT).show();
        if ("0".equals(infoEntity.getStatus())) {
            finish();
        }
    }
}
