/*
 * Sends a password change for the stored user. The constructor registers itself with the view and
 * runs start, which reads userId from shared preferences. reqNext checks the new password with
 * ConvertUtil.isSecret and only then calls LoginApi.lockSmith on an IO thread. On success it
 * toasts and opens LoginActivity. Server messages and a failed format check reach the view as
 * toasts.
 */
package com.dalbevik.goheng.business.locksmith;

import android.content.Context;
import android.content.Intent;

import com.dalbevik.goheng.business.login.LoginActivity;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.LoginApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocksmithPresenter implements LocksmithContract.Presenter{

    private LocksmithContract.View view;
    private  Context context;
    /**
     * This is read once in start, so a later change to the stored value is not seen by this
     * presenter.
     */
    private int userId;
    private SharedPreferencesUtil sharedPreferencesUtil;

    public LocksmithPresenter(Context context, LocksmithContract.View view) {
        this.context=context;
        this.view=view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        sharedPreferencesUtil= SharedPreferencesUtil.getInstance();
        userId=sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.userId);
        LogUtil.e("---------------"+userId);
    }

    @Override
    public void reqNext(String password, String newPwd) {
        // This format check runs after the activity's match check; if it fails, no request is
        // sent.
        if (ConvertUtil.isSecret(newPwd)) {
            LoginApi api= NetWorkMaster.getLoginApi();
            HashMap<String,Object> map=new HashMap<>();
            map.put("type",5);
            map.put("password",newPwd);
            map.put("oldPassword",password);
            // userId is sent as text while type stays an Integer. For example, an id of 42 becomes
            // "42" before RequestUtil builds the parameter string.
            map.put("userId",""+userId);
            String param= RequestUtil.getParamString(map);
            api.lockSmith(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseMaster<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            view.toastInfo("修改成功");
                            // LoginActivity is started from the context that was passed in, here
                            // the activity, and that activity is not finished by this code.
                            Intent intent = new Intent(context,LoginActivity.class);
                            context.startActivity(intent);
                        }

                        @Override
                        public void showToast(String msg) {
                            // Messages that ResponseMaster reports for this request are forwarded
                            // to the view unchanged.
                            view.toastInfo(msg);
                        }
                    });
        } else {
            view.toastInfo("密码格式不正确");
        }
    }
}
