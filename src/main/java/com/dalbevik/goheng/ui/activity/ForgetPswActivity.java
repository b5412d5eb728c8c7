/*
 * Runs a password reset in two server steps: ask for a verification code for a phone number, then
 * submit the new password with that code. Both steps post through the application's shared Volley
 * queue. Their answers arrive on the default EventBus as typed beans, each handled by its own
 * onEventMainThread overload. The code returned by the first step and the number it went to are
 * kept in fields. The toolbar's right-button handler compares the typed code with the stored one
 * and sends the stored number. A 60-second countdown blocks repeated code requests.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CheckuserSendVerifyCodeBean;
import com.dalbevik.goheng.model.bean.ForgetPswBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.utils.PhoneUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class ForgetPswActivity extends BaseActivity {
    private EditText forgetPsw_account;
    private EditText forgetPsw_authCode;
    private Button forgetPsw_btn_auth;
    private EditText forgetPsw_psw;
    private EditText forgetPsw_surePsw;
    private TimeCount timeCount;
    private RequestQueue requestQueue;

    private ProgressDialog pd = null;
    /**
     * Replaced by the code from a successful code request; onRightClick rejects any typed code
     * that differs from it.
     */
    private String verifyCode = "000000";
    private String password = "2";
    private String userId = "9001";
    /**
     * Set only when a code is requested. The reset request sends this value, not the field's
     * current text, so editing the number after asking for a code does not change which number the
     * reset uses.
     */
    private String mobilePhoneNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        setBaseBarContentVisiblity(1,1,1);
        bindViews();
        // 60000 ms counted in 1000 ms steps gives a 60-second lock on the code button, started
        // only when the server reports the code was sent.
        timeCount = new TimeCount(60000,1000);
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication)getApplication()).getmRequestQueue();
        // One dialog is reused by both requests, and each event handler dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
    }

    private void bindViews() {
        forgetPsw_account = (EditText) findViewById(R.id.forgetPsw_account);
        forgetPsw_authCode = (EditText) findViewById(R.id.forgetPsw_authCode);
        forgetPsw_btn_auth = (Button) findViewById(R.id.forgetPsw_btn_auth);
        forgetPsw_psw = (EditText) findViewById(R.id.forgetPsw_psw);
        forgetPsw_surePsw = (EditText) findViewById(R.id.forgetPsw_surePsw);
    }

    /**
     * Only the code button is handled. The button is made unclickable before the request so a
     * second tap cannot queue a duplicate; the reply handler makes it clickable again.
     */
    public void forgetPswClick(View view) {
        switch (view.getId()){
            case R.id.forgetPsw_btn_auth:
                if(PhoneUtils.isMobileNO(forgetPsw_account.getText().toString())){

                    pd.show();
                    forgetPsw_btn_auth.setClickable(false);
                    mobilePhoneNo =forgetPsw_account.getText().toString();
                    Map<String,String> params = new HashMap<>();
                    params.put("mobilePhoneNo",mobilePhoneNo);
                    StringRequest stringRequest = new MyStringReqeust(Request.Method.POST
                            , "http://app.fitclub.example:8080/fitProject/appUser/checkExistUserAndSend.html", new CheckuserSendVerifyCodeBean(),params,this);
                    requestQueue.add(stringRequest);
                    requestQueue.start();
                }else{
                    Toast.makeText(this,"请填写正确的手机号",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Status "0" starts the countdown and stores the returned code; "1" and "3" show their own
     * error toasts. Any other status only dismisses the dialog and re-enables the button. On
     * success the timer's first tick disables the button again right after it is re-enabled here.
     */
    @Subscribe
    public void onEventMainThread(CheckuserSendVerifyCodeBean bean){
        pd.dismiss();
        forgetPsw_btn_auth.setClickable(true);
        String status = bean.getCheckExistUser().get(0).getStatus();
        if("0".equals(status)){
            timeCount.start();
            verifyCode = bean.getCheckExistUser().get(0).getVerifyCode();
        }else if("1".equals(status)){
            Toast.makeText(this,"服务器端发送验证码失败",Toast.LENGTH_SHORT).show();
        }else if("3".equals(status)){
            Toast.makeText(this,"用户不存在",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops. The order is:
     * empty phone, empty code, code differing from the stored one, empty password, phone format,
     * password format via PhoneUtils.isSecret, then a matching confirmation. The reset is posted
     * only when all of them pass.
     */
    @Override
    public void onRightClick() {
        //校验手机号、验证码和新密码

        if(TextUtils.isEmpty(forgetPsw_account.getText().toString())){
            Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(forgetPsw_authCode.getText().toString())){
            Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
        }else if(!verifyCode.equals(forgetPsw_authCode.getText().toString())){
            Toast.makeText(this,"验证码错误",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(forgetPsw_psw.getText().toString())){
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
        }else if( !PhoneUtils.isMobileNO(forgetPsw_account.getText().toString())){
            Toast.makeText(this,"请输入合法的手机号",Toast.LENGTH_SHORT).show();
        }else if(!PhoneUtils.isSecret(forgetPsw_psw.getText().toString())){
            Toast.makeText(this,"密码格式不正确,请输入6-16位数字和字母组合",Toast.LENGTH_SHORT).show();
        }else if(!forgetPsw_psw.getText().toString().equals(forgetPsw_surePsw.getText().toString())){
            Toast.makeText(this,"两次输入密码不同",Toast.LENGTH_SHORT).show();
        }else{
            pd.show();

            password = "";
            Map<String,String> params = new HashMap<>();
            params.put("mobilePhoneNo",mobilePhoneNo);
            params.put("password",forgetPsw_psw.getText().toString());
            params.put("verifyCode",forgetPsw_authCode.getText().toString());
            params.put("status","0");
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST
                    , "http://app.fitclub.example:8080/fitProject/appUser/findBackPassword.html", new ForgetPswBean(),params,this);
            requestQueue.add(stringRequest);
            requestQueue.start();
        }
    }

    /**
     * Status "5" means the password was changed and closes the screen; "6" shows a failure toast;
     * other statuses only dismiss the dialog.
     */
    @Subscribe
    public void onEventMainThread(ForgetPswBean forgetPswBean){
        pd.dismiss();
        String status = forgetPswBean.getFindBackPassword().get(0).getStatus();
        if("5".equals(status)){
            Toast.makeText(this,"更改密码成功",Toast.LENGTH_SHORT).show();
            finish();
        }else if("6".equals(status)){
            Toast.makeText(this,"更改密码失败",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Drives the code button's label during the lock: each tick disables the button and shows the
     * whole seconds left, and finishing restores the label and clickability.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture,long countDownInterval){
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onFinish() {
            forgetPsw_btn_auth.setText("获取验证码");
            forgetPsw_btn_auth.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            forgetPsw_btn_auth.setClickable(false);
            // Integer division truncates, so 59999 ms left shows "59s".
            forgetPsw_btn_auth.setText( millisUntilFinished/1000 +"s");
        }
    }
}
