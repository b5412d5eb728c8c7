/*
 * Collects a feedback message and a mobile number, validates them, and posts them through the
 * application's shared Volley queue. The activity registers on the default EventBus in onCreate.
 * The outcome arrives in onEventMainThread as a FeedbackBean, the same type handed to the request.
 * That handler dismisses the progress dialog and closes the screen on success.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.FeedbackBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.PhoneUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    private EditText msg;
    private EditText phone;

    private RequestQueue requestQueue;
    /**
     * Created only when a valid submit starts a request, so onEventMainThread relies on a submit
     * having happened first.
     */
    private ProgressDialog pd = null;

    private String mobilePhoneNo;
    private String suggestionInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setBaseBarContentVisiblity(1,1,0);

        msg = (EditText) findViewById(R.id.feedback_edit_content);
        phone = (EditText) findViewById(R.id.feedback_edit_phone);
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication)getApplication()).getmRequestQueue();

    }

    /**
     * Reads the status of the first suggestion entry: "0" shows a success toast and finishes the
     * activity; any other value shows a failure toast and keeps the form open for another try.
     */
    @Subscribe
    public void onEventMainThread(FeedbackBean feedbackBean){
        pd.dismiss();
        String status = ((FeedbackBean.SuggestionEntity) feedbackBean.getSuggestion().get(0)).getStatus();
        if("0".equals(status)){
            Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Both fields are copied into the member strings before the switch. Content is checked before
     * the phone, so with empty content and phone "123" only the content toast appears. A request
     * is built only when content is non-empty and PhoneUtils.isMobileNO accepts the number.
     */
    public void feedbackClick(View view) {
        mobilePhoneNo = phone.getText().toString();
        suggestionInfo = msg.getText().toString();
        switch (view.getId()){
            case R.id.feedback_btn_submit:
                LogUtil.w("phone",phone.getText().toString());
                if(TextUtils.isEmpty(suggestionInfo)){
                    Toast.makeText(this,"请填写反馈内容",Toast.LENGTH_SHORT).show();
                }else if(!PhoneUtils.isMobileNO(mobilePhoneNo)){
                    Toast.makeText(this,"请填写正确手机号",Toast.LENGTH_SHORT).show();
                }else{
                    pd = new ProgressDialog(this);
                    pd.setMessage("正在加载中……");
                    pd.show();
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("mobilePhoneNo",mobilePhoneNo);
                    params.put("suggestionInfo",suggestionInfo);
                    StringRequest stringRequest = new MyStringReqeust(Request.Method.POST
                            , "http://app.fitclub.example:8080/fitProject/appSuggestion/addSuggestion.html",new FeedbackBean(),params,this);
                    requestQueue.add(stringRequest);
                    requestQueue.start();
                }
                break;
        }
    }
}
