/*
 * Handles registration actions for the view. It validates the phone and code, and it requests a
 * verification code over the network on an IO thread, with the result delivered on the main
 * thread. It then starts the password-setting screen with the phone and code as extras. Every
 * validation failure and server message goes back to the user through the view's toastInfo.
 */
package com.dalbevik.goheng.business.registered;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalbevik.goheng.business.setpsw.SetPswActivity;
import com.dalbevik.goheng.model.AuthCodeModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.LoginApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ConvertUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 逻辑处理
 * 注册界面
 * 使用MVP模式
 */

public class RegisteredPresenter implements RegisteredContract.Presenter {
    private Context context;
    private RegisteredContract.View view;

    public RegisteredPresenter(Context context, RegisteredContract.View view) {
        this.context = context;
        this.view = view;
        // Registers itself with the view here, so creating the presenter is enough to connect the
        // two.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void reqNext(String phoneNum, String auth) {
        // SetPswActivity is started only when checkNext passes, and it carries the values under
        // the keys "phoneNum" and "code".
        if (checkNext(phoneNum, auth)) {
            Intent intent = new Intent(context, SetPswActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("code", auth);
            context.startActivity(intent);
        }
    }

    @Override
    public void reqCode(String phoneNum) {
        // The empty check comes first, so an empty string shows the error toast without reaching
        // the format check.
        if (!TextUtils.isEmpty(phoneNum) && ConvertUtil.isMobileNO(phoneNum)) {
            view.showProgressDialog();
            LoginApi loginApi = NetWorkMaster.getLoginApi();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type", 0);
            map.put("mobilePhoneNo", phoneNum);
            map.put("codeType", 1);
            // RequestUtil flattens the map of request type, phone and code type into one parameter
            // string, which is what the API call takes.
            String paramString = RequestUtil.getParamString(map);
            loginApi.loginGetCode(paramString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginAuthObserver);
        } else {
            view.toastInfo("请输入正确的手机号");
        }
    }

    /**
     * Shared subscriber for code requests. A success shows the server message after the success
     * prefix, and any text the base class passes to showToast is shown unchanged.
     */
    ResponseMaster loginAuthObserver = new ResponseMaster<AuthCodeModel>() {
        @Override
        public void onSuccess(AuthCodeModel baseResponse) {
            view.toastInfo("返回成功：" + baseResponse.getMessage());
        }

        @Override
        public void showToast(String str) {
            view.toastInfo(str);
        }
    };

    @Override
    public void reqAgreement() {
        AppUtils.Activity_BaseWeb_TO(context, "http://app.example:9996/images/html/explain/register.html", "服务条款");
    }

    /**
     * Checks run in order and only the first failure is toasted: empty phone, then empty code,
     * then phone format. For example, an empty phone with an empty code shows only the account
     * prompt. Returns true only when all three checks pass.
     */
    public boolean checkNext(String phone, String auth) {
        if (TextUtils.isEmpty(phone)) {
            //账号是否为空
            view.toastInfo("请您输入账号");
        } else if (TextUtils.isEmpty(auth)) {
            //验证码是否为空
            view.toastInfo("请您输验证码");
        } else if (!ConvertUtil.isMobileNO(phone)) {
            //手机号码格式是否正确
            view.toastInfo("不是正确的手机号码，请重新输入");
        } else {
            return true;
        }
        return false;
    }
}
