/*
 * Password change screen. onCreate reads the user id and phone number from the application object,
 * registers on EventBus and prepares a progress dialog. A right-bar click validates the fields and
 * posts userId, old and new password through MyStringReqeust with a fresh ChangePswBean; the reply
 * comes back as a ChangePswBean event to onEventMainThread, which hides the dialog and either
 * closes the screen or shows the server message.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.ChangePswBean;
import com.dalbevik.goheng.request.MyStringReqeust;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePswActivity extends BaseActivity {
    private TextView changePsw_phone;
    private EditText changePsw_oldpsw;
    private EditText changePsw_newpsw;
    private EditText changePsw_confirmpsw;
    private RequestQueue requestQueue;
    private EditText confirmPsw;
    private ProgressDialog pd = null;
    private String userId;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);

        setBaseBarContentVisiblity(1, 1, 1);
        // The phone field only displays this stored number; it is not typed by the user.
        MyApplication app = (MyApplication) getApplication();
        userId=app.getUserId_2();
        phoneNum=app.getUserPhoneNum();
        MyApplication app1 = (MyApplication) getApplication();

        bindViews();
        changePsw_phone.setText(phoneNum);
        // Needed so onEventMainThread receives the ChangePswBean reply; BaseActivity.onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        changePsw_phone = (TextView) findViewById(R.id.changePsw_phone);
        changePsw_oldpsw = (EditText) findViewById(R.id.changePsw_oldpsw);
        changePsw_newpsw = (EditText) findViewById(R.id.changePsw_newpsw);
        changePsw_confirmpsw = (EditText) findViewById(R.id.changePsw_confirmpsw);
    }

    /**
     * 右侧点击：校验输入后提交修改密码请求
     */
    public void onRightClick() {
        // Checks stop at the first failure: phone, old password, new password, then new equal to
        // confirmation; since the new one must be non-empty, an empty confirmation also fails.
        if (TextUtils.isEmpty(changePsw_phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(changePsw_oldpsw.getText().toString())) {
            Toast.makeText(this, "原始密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(changePsw_newpsw.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!changePsw_newpsw.getText().toString().equals(changePsw_confirmpsw.getText().toString())) {
            Toast.makeText(this, "两次输入密码不同", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays up until the reply reaches onEventMainThread.
            pd.show();

            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("oldPassword", changePsw_oldpsw.getText().toString());
            params.put("password", changePsw_newpsw.getText().toString());


            StringRequest request = new MyStringReqeust(Request.Method.POST, "http://app.example:8080/appProject/appUser/changePassword.html", new ChangePswBean(), params, this);
            requestQueue.add(request);
            requestQueue.start();
        }
    }

    @Subscribe
    public void onEventMainThread(ChangePswBean changePswBean) {
        pd.dismiss();

        // Only the first result entry is read; status "0" closes the screen after the message, any
        // other status shows it and keeps the input, and a null status counts as failure.
        if("0".equals(changePswBean.getChangePassword().get(0).getStatus())){
            Toast.makeText(this, changePswBean.getChangePassword().get(0).getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(this, changePswBean.getChangePassword().get(0).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
