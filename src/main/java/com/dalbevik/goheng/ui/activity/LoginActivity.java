/*
 * Login screen. It reuses a shared layout with several views hidden and pre-fills the phone number
 * saved in the application. When the login button is pressed, it checks connectivity and that
 * neither field is empty, then posts the phone and password through the application's Volley
 * queue. Its EventBus handler for LoginBean reads the login result. On status "0" the handler
 * stores the user in the application's shared preferences, signs in the analytics profile and
 * opens MainActivity, and in both cases it shows the server's message. The progress dialog is
 * shown before the request and dismissed in that handler.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.LoginBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity{
    private EditText phone,psw;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBaseBarContentVisiblity(1,0,0);
        // 布局与新版登录页共用：隐藏新版的关闭、短信/密码登录、获取验证码和另一组忘记密码、注册（本页不处理）
        for (int id : new int[]{R.id.login_xclose_img, R.id.login_sms_tv, R.id.login_psw_tv, R.id.login_tv_code, R.id.login_forget_tv, R.id.login_registe_tv}) {
            findViewById(id).setVisibility(View.GONE);
        }
        phone = (EditText) findViewById(R.id.login_edit_phone);
        psw = (EditText) findViewById(R.id.login_edit_psw);
        //将保存的手机号填入，光标移到末尾
        MyApplication app = (MyApplication) getApplication();
        String saveUserPhone = app.getUserPhoneNum();
        // Null means no phone number is saved, so the field stays empty. Otherwise the cursor is
        // placed after the last character: an 11-digit number puts it at position 11.
        if(saveUserPhone != null){
            phone.setText(saveUserPhone);
            LogUtil.w("gh","用户手机："+saveUserPhone);
            Editable etext = phone.getText();
            int position = etext.length();
            Selection.setSelection(etext, position);
        }

        // Registers this activity so that its @Subscribe handler below receives LoginBean events.
        EventBus.getDefault().register(this);
        // The queue comes from the application, so this screen shares the same Volley queue as
        // other screens that call getmRequestQueue.
        requestQueue = app.getmRequestQueue();

        // One dialog serves every login attempt; loginClick shows it and the LoginBean handler
        // dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
    }

    /**
     * Dispatches on the clicked view's id. Any id other than the forgot-password, login and
     * register cases does nothing.
     */
    public void loginClick(View view){

        switch (view.getId()){
            case  R.id.login_tv_forget:
                Intent i = new Intent(this,ForgetPswActivity.class);
                startActivity(i);
                break;

            case R.id.login_btn_login:
                // Connectivity is checked first, so with no network neither field is validated and
                // no request is made.
                if(!isNetworkConnected()){
                    Toast.makeText(this,"请检查网络连接",Toast.LENGTH_SHORT).show();
                }else{
                    // Only emptiness is checked. Any non-empty phone and password are sent exactly
                    // as typed.
                    if(TextUtils.isEmpty(phone.getText().toString())){
                        Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(psw.getText().toString())){
                        Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
                    }else{
                        //登录接口调用
                        pd.show();
                        // The request gets a LoginBean instance, the form fields from getParams_2
                        // and this activity.
                        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                                "http://app.service.example:8080/demoProject/appUser/checkAppLogin.html",
                                new LoginBean(), getParams_2(), LoginActivity.this);
                        requestQueue.add(stringRequest);
                    }
                }
                break;

            case R.id.login_registe:
                Intent intent = new Intent(this,RegisterActivity.class);
                startActivity(intent);
                break;
        }

    }
    /**
     * Reads both inputs at call time, so the map holds whatever the fields contain when the click
     * is handled.
     */
    public Map<String,String> getParams_2(){
        Map<String,String> params = new HashMap<String,String>();
        params.put("mobilePhoneNo",phone.getText().toString());
        params.put("password",psw.getText().toString());
        return params;
    }

    @Subscribe
    public void onEventMainThread(LoginBean loginBean){
        pd.dismiss();
        // Only the first entry of getCheckAppLogin() is used, and the list must not be empty.
        LoginBean.CheckAppLoginEntity checkAppLoginEntity = loginBean.getCheckAppLogin().get(0);
        String status = checkAppLoginEntity.getStatus();
        // Status "0" is the success case. Any other status skips storage and navigation and only
        // shows the message.
        if("0".equals(status)){
            //登录成功
            //调用友盟的登录接口，实现账户登录
            MobclickAgent.onProfileSignIn(checkAppLoginEntity.getUserId());

            MyApplication app = (MyApplication) getApplication();
            SharedPreferences sp = app.getSpUser();
            // All values go through one editor and are saved with commit(), which writes
            // synchronously, so they are stored before MainActivity starts.
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("LOGIN_STATUS",true);
            edit.putString("USER_ID",checkAppLoginEntity.getUserId());
            edit.putInt("MEMBER_ID",checkAppLoginEntity.getMemberId());
            edit.putString("SP_USER_PHONE",checkAppLoginEntity.getMobilePhoneNo());
            edit.putString("SP_USER_HEAD",checkAppLoginEntity.getImgpath());
            edit.putString("SP_USER_GENDER",checkAppLoginEntity.getGender());
            String age = checkAppLoginEntity.getAge();
            edit.putString("SP_USER_AGE",age);
            edit.putInt("SP_USER_HEIGHT",checkAppLoginEntity.getHeight());
            edit.commit();
            Intent intent = new Intent(this,MainActivity.class);
            // MainActivity stores a new intent in onNewIntent, so this extra stays readable
            // through getIntent() even if MainActivity was already running.
            intent.putExtra("login",true);
            startActivity(intent);
            // finish() removes the login screen, so Back from MainActivity does not return here.
            finish();
        }
        // Runs on success and on failure alike, showing the server's message text.
        Toast.makeText(this,checkAppLoginEntity.getMessage(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false when getActiveNetworkInfo gives null, meaning there is no active network;
     * otherwise returns whether that network is available.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
}
