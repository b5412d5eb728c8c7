/*
 * Runs the login requests for LoginActivity and stores the result. When constructed, it checks the
 * stored user id and goes straight to MainActivity if one is present. Each request validates its
 * input and builds a parameter map, which RequestUtil turns into a string. It then calls LoginApi
 * on the io scheduler and delivers the result on the main thread to one of three ResponseMaster
 * observers. The login observers save the returned user fields to shared preferences, then open
 * MainActivity and finish the activity; messages return to the view through toastInfo.
 */
package com.dalbevik.goheng.business.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.model.AuthCodeModel;
import com.dalbevik.goheng.model.LoginModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.LoginApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登陆
 */
public class LoginPresenter implements LoginContract.Presenter {

    // 登陆视图
    private LoginContract.View loginView;
    // Activity 上下文
    private Activity context;
    /**
     * Holds only the password login call, so a new password login cancels one that is still
     * pending; the code requests are not tracked here.
     */
    private Subscription subscription; //订阅者
    /**
     * Set in start(), which the constructor calls, so it exists before any request can complete.
     */
    private SharedPreferencesUtil spInstance; // sp文件操作

    /**
     * 请求验证码返回结果
     */
    ResponseMaster loginAuthObserver = new ResponseMaster<AuthCodeModel>() {

        @Override
        public void onSuccess(AuthCodeModel baseResponse) {
            loginView.toastInfo("返回成功：" + baseResponse.getMessage());
        }

        @Override
        public void showToast(String msg) {
            loginView.toastInfo(msg);
        }
    };

    /**
     * 密码登陆返回结果
     */
    ResponseMaster loginByPswObserver = new ResponseMaster<LoginModel>() {

        @Override
        public void onSuccess(LoginModel baseResponse) {
            LogUtil.d("密码 成功登录");
            saveUserInfo(baseResponse);
            loginView.toastInfo("登录成功");
            // context is the activity passed to the constructor, so finishing it takes the login
            // screen off the back stack.
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            context.finish();
        }

        @Override
        public void showToast(String msg) {
            loginView.toastInfo("" + msg);
        }
    };

    /**
     * 验证码登陆 返回结果
     */
    ResponseMaster loginByCodeObserver = new ResponseMaster<LoginModel>() {
        @Override
        public void onSuccess(LoginModel baseResponse) {
            LogUtil.d("验证码 成功登录");

            saveUserInfo(baseResponse);
            loginView.toastInfo("登录成功");
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            context.finish();
        }

        @Override
        public void showToast(String msg) {
            loginView.toastInfo("" + msg);
        }
    };

    // 构造函数 关联视图组件
    public LoginPresenter(LoginContract.View loginView, Activity context) {
        this.loginView = loginView;
        // Registers with the view before start() runs, since start() may finish the activity.
        loginView.setPresenter(this);

        this.context = context;

        // Calling start() here means the logged-in check happens as soon as LoginActivity creates
        // the presenter in onCreate.
        start();

    }

    @Override
    public void start() {
        // 已登录则直接进入主界面
        spInstance = SharedPreferencesUtil.getInstance();
        // Any value other than -1 counts as logged in; saveUserInfo writes the server's userId
        // under this key, so after one successful login, later openings of this screen skip
        // straight to MainActivity.
        if (spInstance.getInt(SPKey.LOGIN_RESULT.userId) != -1) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            context.finish();
        }

    }

    // ===========================================================
    // Request
    // ===========================================================

    @Override
    public void reqAuthCode(String phoneNum) {
        // The empty check comes first and short-circuits, so isMobileNO is reached only with a
        // non-empty number.
        if (TextUtils.isEmpty(phoneNum) || !ConvertUtil.isMobileNO(phoneNum)) {

            loginView.toastInfo("请输入正确的手机号");
            return;
        }
        //显示服务器请求需要的时间
        loginView.showProgressDialog();
        //获取api
        LoginApi loginApi = NetWorkMaster.getLoginApi();
        //设置参数
        HashMap<String, Object> map = new HashMap<>();
        // The numeric type and codeType values are sent unchanged; each request here uses its own
        // type: 0 here, 2 for password login and 3 for code login.
        map.put("type", 0);
        map.put("mobilePhoneNo", phoneNum);
        map.put("codeType", 2);
        //转换参数
        String param = RequestUtil.getParamString(map);
        //开启一个服务器请求的线程
        loginApi.loginGetCode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginAuthObserver);

    }


    @Override
    public void reqLogin(String phoneNum, String code, int type) {
        // type is LoginActivity's loginMode and code carries either the SMS code or the password;
        // any other value sends nothing.
        switch (type) {
            case LoginActivity.SMS:
                reqLoginByCode(phoneNum, code);
                break;
            case LoginActivity.PSW:
                reqLoginByPsw(phoneNum, code);
                break;
            default:
                break;

        }

    }

    /**
     * 密码登录
     */
    @Override
    public void reqLoginByPsw(String phoneNum, String psw) {

        // 密码登录
        if (checkLoginInfo(phoneNum, psw)) {
            //显示服务器请求需要的时间
            loginView.showProgressDialog();
            //获取api
            LoginApi loginApi = NetWorkMaster.getLoginApi();
            //设置参数
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", 2);
            map.put("mobilePhoneNo", phoneNum);
            map.put("password", psw);
            //转换参数
            String param = RequestUtil.getParamString(map);
            //开启一个服务器请求的线程
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = loginApi.loginByPsw(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginByPswObserver);
        }
    }

    /**
     * 验证码登录或者注册一起
     */
    @Override
    public void reqLoginByCode(String phoneNum, String code) {
        // Only empty fields are rejected on this path; checkLoginInfo is not used here.
        if (TextUtils.isEmpty(phoneNum)) {
            loginView.toastInfo("请您输入账号");
        } else if (TextUtils.isEmpty(code)) {
            loginView.toastInfo("请您输入验证码");
        } else {
            HashMap<String, Object> m = new HashMap<>();
            m.put("type", 3);
            m.put("mobilePhoneNo", phoneNum);
            m.put("code", code);
            String stringParam = RequestUtil.getParamString(m);
            LoginApi loginApi = NetWorkMaster.getLoginApi();
            // The result is not stored in subscription, so this call cannot be cancelled from the
            // presenter.
            loginApi.loginByCode(stringParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginByCodeObserver);

        }
    }

    private void saveUserInfo(LoginModel baseResponse) {

        /**
         * 保存用户信息
         */

        LogUtil.e(baseResponse.toString());
        // spInstance was set by start() in the constructor, so it is never used here before it is
        // assigned.
        SharedPreferences.Editor edit = spInstance.getSp().edit();

        edit.putInt(SPKey.LOGIN_RESULT.memberId, baseResponse.getMemberId());
        edit.putString(SPKey.LOGIN_RESULT.nickName, baseResponse.getNickName());
        edit.putInt(SPKey.LOGIN_RESULT.userId, baseResponse.getUserId());
        edit.putString(SPKey.LOGIN_RESULT.imgpath, baseResponse.getImgpath());
        edit.putString(SPKey.LOGIN_RESULT.mobilePhoneNo, baseResponse.getMobilePhoneNo());
        edit.putString(SPKey.LOGIN_RESULT.gender, baseResponse.getGender());
        edit.putString(SPKey.LOGIN_RESULT.autopragh, baseResponse.getAutopragh());
        edit.putString(SPKey.LOGIN_RESULT.age, baseResponse.getAge());
        edit.putInt(SPKey.LOGIN_RESULT.height, baseResponse.getHeight());

        // commit writes synchronously, before the caller starts MainActivity, so the stored userId
        // is already in place for the next start() check.
        edit.commit();
    }


    //输入框验证
    public boolean checkLoginInfo(String phone, String psw) {
        boolean valid;
        // The checks run in order and stop at the first failure, so exactly one toast is shown;
        // for example, an empty phone with a short password reports only the phone.
        if (TextUtils.isEmpty(phone)) {
            loginView.toastInfo("请您输入账号");
            valid = false;
        } else if (TextUtils.isEmpty(psw)) {
            loginView.toastInfo("请您输入密码");
            valid = false;
        } else if (!ConvertUtil.isMobileNO(phone)) {
            loginView.toastInfo("不是正确的手机号码，请重新输入");
            valid = false;
        } else if (psw.trim().length() < 6) {
            loginView.toastInfo("请输入登录密码");
            valid = false;
        } else {

            valid = true;
        }
        return valid;
    }
}
