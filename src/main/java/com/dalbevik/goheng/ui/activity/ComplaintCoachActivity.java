/*
 * Lets a member file a complaint against a coach or a studio. onCreate reads the complaint type,
 * target id and site, time and order text from the intent, fills the read-only fields and
 * registers on EventBus. complainClick checks the content and phone number, then posts to the
 * complaint endpoint. onEventMainThread receives the ComplainBean reply, dismisses the progress
 * dialog, shows the server message and closes the screen on status "0". onDestroy unregisters the
 * activity.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.ComplainBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.utils.PhoneUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 教练投诉页面
 */
public class ComplaintCoachActivity extends BaseActivity {

    private TextView complaint_site;
    private TextView complaint_time;
    private TextView complaint_orderNum;
    private EditText complaint_editContent;
    private EditText complaint_editPhone;
    private RequestQueue requestQueue;
    private String memberId;
    /**
     * Comes from the "COMPLAIN" extra (default 0) and decides in getParams whether the target id
     * goes under coachId or leagueId.
     */
    private int type;
    /**
     * Defaults to 0 when the extra is absent, and is then sent as the string "0".
     */
    private int id;
    private ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_coach);
        setBaseBarContentVisiblity(1,1,0);
        memberId = ((MyApplication) getApplication()).getMemberId();

        Intent intent1 = getIntent();
        type = intent1.getIntExtra("COMPLAIN", 0);
        id = intent1.getIntExtra("COMPLAIN_ID", 0);
        String site = intent1.getStringExtra("COMPLAIN_SITE");
        String time = intent1.getStringExtra("COMPLAIN_TIME");
        String order = intent1.getStringExtra("COMPLAIN_ORDER");

        // Views must be bound before the setText calls below, or those fields would still be null.
        bindViews();

        complaint_site.setText(site);
        complaint_time.setText(time);
        complaint_orderNum.setText(order);

        // Registered before any submit is possible, so the reply to the first complainClick can be
        // received.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        // One dialog is reused for every submission. It is shown in complainClick and dismissed in
        // the event handler.
        pd = new ProgressDialog(ComplaintCoachActivity.this);
        pd.setMessage("正在提交中……");
    }

    private void bindViews() {
        complaint_site = (TextView) findViewById(R.id.complaint_site);
        complaint_time = (TextView) findViewById(R.id.complaint_time);
        complaint_orderNum = (TextView) findViewById(R.id.complaint_orderNum);
        complaint_editContent = (EditText) findViewById(R.id.complaint_editContent);
        complaint_editPhone = (EditText) findViewById(R.id.complaint_editPhone);
    }

    /**
     * subleagueNum is read back from the order TextView, so it carries the intent's COMPLAIN_ORDER
     * text. A type matching neither constant adds no target-id key.
     */
    private Map<String,String> getParams(int type,String id){
        Map<String,String> map=new HashMap<>();
        map.put("memberId",memberId);
        map.put("mobilePhoneNo",complaint_editPhone.getText().toString());
        map.put("context",complaint_editContent.getText().toString());
        map.put("subleagueNum",complaint_orderNum.getText().toString());

        if (type==Constant.COMPLAIN_COACH){
            map.put("coachId",id);
        }else if (type==Constant.COMPLAIN_STUDIO){
            map.put("leagueId",id);
        }

        return map;
    }

    /**
     * Validation runs in order: empty content is rejected first, then a phone number that
     * PhoneUtils.isMobileNO does not accept. Only when both pass is the dialog shown and the
     * request sent.
     */
    public void complainClick(View view) {
        if (TextUtils.isEmpty(complaint_editContent.getText().toString())){
            Toast.makeText(ComplaintCoachActivity.this,"反馈内容不能为空",Toast.LENGTH_SHORT).show();
        }else if (!PhoneUtils.isMobileNO(complaint_editPhone.getText().toString())){
            Toast.makeText(ComplaintCoachActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
        }else {
            pd.show();

            // id+"" turns the int into its decimal text, so 12 becomes "12".
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/appProject/appSuggestion/addMemberComplain.html", new ComplainBean(), getParams(type,id+""), ComplaintCoachActivity.this);
            requestQueue.add(stringRequest);
            requestQueue.start();
        }
    }

    @Subscribe
    public void onEventMainThread(ComplainBean bean){
        pd.dismiss();

        // Only the first suggestion entry is used, and the list is expected to hold at least one.
        ComplainBean.SuggestionEntity entity = bean.getSuggestion().get(0);

        String status = entity.getStatus();

        Toast.makeText(ComplaintCoachActivity.this,entity.getMessage(),Toast.LENGTH_SHORT).show();
        // Only status "0" closes the screen. Any other status leaves the form open with the
        // entered text, after the message toast.
        if ("0".equals(status)){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the destroyed activity from receiving further ComplainBean events.
        EventBus.getDefault().unregister(this);
    }
}
