/*
 * Handles password recovery for the view. reqCode validates the phone, asks LoginApi for a
 * verification code on an IO thread and toasts the reply on the main thread. reqNext checks the
 * phone and code with checkNext and, if both pass, starts SetPswActivity with the phone, the code
 * and an isForget flag set to true. No state is kept beyond the view and context.
 */
package com.dalbevik.goheng.business.findpassword;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalbevik.goheng.business.setpsw.SetPswActivity;
import com.dalbevik.goheng.model.AuthCodeModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.LoginApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.ConvertUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPasswordPresenter implements FindPasswordContract.Presenter {

    private FindPasswordContract.View view;
    /**
     * The context is used only to build and start the intent for SetPswActivity.
     */
    private Context context;

    public FindPasswordPresenter(Context context,FindPasswordContract.View view) {
        this.context=context;
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void reqNext(String phoneNum, String code) {
        // The code is not verified here and is only passed on as an extra.
        if (checkNext(phoneNum, code)){
            Intent i=new Intent(context,SetPswActivity.class);
            i.putExtra("phoneNum",phoneNum);
            i.putExtra("code",code);
            i.putExtra("isForget",true);
            context.startActivity(i);
        }
    }

    @Override
    public void reqCode(String phoneNum) {
        // This repeats the view's checks so the presenter also works when called without them, and
        // a bad number toasts and sends nothing.
        if (TextUtils.isEmpty(phoneNum)||!ConvertUtil.isMobileNO(phoneNum)) {
            view.toastInfo("请输入正确的手机号");
        } else {
            LoginApi loginApi = NetWorkMaster.getLoginApi();
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", 0);
            params.put("mobilePhoneNo", phoneNum);
            params.put("codeType", 3);
            String jsonString = RequestUtil.getParamString(params);
            loginApi.loginGetCode(jsonString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseMaster<AuthCodeModel>() {
                        @Override
                        public void onSuccess(AuthCodeModel baseResponse) {
                            view.toastInfo(baseResponse.getMessage());
                        }

                        @Override
                        public void showToast(String msg) {
                            view.toastInfo(msg);
                        }
                    });
        }
    }

    /**
     * Returns true only when the phone and code are both non-empty and the phone passes
     * ConvertUtil.isMobileNO. Otherwise it toasts the first failing check, in the order empty
     * phone, empty code, malformed phone. For example, an empty phone with an empty code shows
     * only the account prompt.
     */
    public boolean checkNext(String phone, String code) {
        boolean flag = false;
        if (TextUtils.isEmpty(phone)) {
            view.toastInfo("请您输入账号");
        } else if (TextUtils.isEmpty(code)) {
            view.toastInfo("请您输验证码");
        } else if (!ConvertUtil.isMobileNO(phone)) {
            view.toastInfo("不是正确的手机号码，请重新输入");
        } else {
            flag = true;
        }
        return flag;
    }
}
