/*
 * Validates a new password and sends it to the server, either as a registration or as a
 * forgotten-password reset. Each request is built as a map, flattened by RequestUtil and posted
 * through LoginApi. The call runs on an IO thread and delivers its result on the main thread. On
 * success, registration first stores the returned profile in shared preferences. Both paths then
 * show a toast and open the login screen, and server errors are shown through the view's toast.
 */
package com.dalbevik.goheng.business.setpsw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalbevik.goheng.business.login.LoginActivity;
import com.dalbevik.goheng.model.ForgetModel;
import com.dalbevik.goheng.model.RegisteredModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.LoginApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPswPresenter implements SetPswContract.Presenter {

    private Context context;
    private SetPswContract.View view;

    /**
     * Registers itself with the view, so constructing it is all the activity needs to do to get a
     * working presenter.
     */
    public SetPswPresenter(Context context, SetPswContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Only emptiness is checked: null or "" shows a toast and returns false, while any other
     * string, even a single space, passes.
     */
    public boolean checkNext(String psw) {
        boolean flag = true;
        if (TextUtils.isEmpty(psw)) {
            view.toastInfo("请您输入新密码");
            flag = false;
        }
        return flag;
    }

    @Override
    public void reqNext(final String phoneNum,final String code, String newPsw) {
        // Invalid input stops here, before any request is built or sent.
        if (!checkNext(newPsw)) {
            return;
        }
        LoginApi loginApi = NetWorkMaster.getLoginApi();
        HashMap<String, Object> map = new HashMap<>();
        // Registration sends type 1 with the code under "code"; the forget path sends type 4 and
        // names it "verifyCode", so the two maps are not interchangeable.
        map.put("type", 1);
        map.put("mobilePhoneNo", phoneNum);
        map.put("code", code);
        map.put("password", newPsw);
        // The API takes one string parameter, so the map is flattened into it here.
        String str = RequestUtil.getParamString(map);

        loginApi.registered(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<RegisteredModel>() {
                     @Override
                     public void onSuccess(RegisteredModel registeredModel) {
                         // The profile is saved before the login screen starts, so the stored
                         // values already exist when it opens.
                         saveUserInfo(registeredModel);
                         view.toastInfo("注册成功");
                         // context is the activity passed to the constructor; this screen is not
                         // finished here, so it stays on the back stack.
                         Intent intent=new Intent(context, LoginActivity.class);
                         context.startActivity(intent);
                     }

                     @Override
                     public void showToast(String errInfo) {
                         view.toastInfo(errInfo);
                     }
                 }
                );
    }

    @Override
    public void reqNextForget(final String phoneNum,final String code, String newPsw) {
        if (!checkNext(newPsw)) {
            return;
        }
        LoginApi loginApi = NetWorkMaster.getLoginApi();
        HashMap<String, Object> map = new HashMap<>();
        // Type 4 together with "verifyCode" marks this as a password reset instead of a
        // registration.
        map.put("type", 4);
        map.put("mobilePhoneNo", phoneNum);
        map.put("verifyCode", code);
        map.put("password", newPsw);
        String str = RequestUtil.getParamString(map);

        loginApi.forget(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<ForgetModel>() {
                            @Override
                            public void onSuccess(ForgetModel forgetModel) {
                                // Unlike registration, a reset stores nothing locally and only
                                // toasts before opening the login screen.
                                view.toastInfo("修改成功");
                                Intent intent=new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }

                            @Override
                            public void showToast(String errInfo) {
                                view.toastInfo(errInfo);
                            }
                        }
                );
    }

    /**
     * Copies nine profile fields from the registration response into the shared preferences under
     * the LOGIN_RESULT keys.
     */
    private void saveUserInfo(RegisteredModel result) {
        /**************************保存成功之后做的东西**************************/
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        SharedPreferences.Editor editor = sharedPreferencesUtil.getSp().edit();
        editor.putInt(SPKey.LOGIN_RESULT.memberId, result.getMemberId());
        editor.putString(SPKey.LOGIN_RESULT.nickName, result.getNickName());
        editor.putInt(SPKey.LOGIN_RESULT.userId, result.getUserId());
        editor.putString(SPKey.LOGIN_RESULT.imgpath, result.getImgpath());
        editor.putString(SPKey.LOGIN_RESULT.mobilePhoneNo, result.getMobilePhoneNo());
        editor.putString(SPKey.LOGIN_RESULT.gender, result.getGender());
        editor.putString(SPKey.LOGIN_RESULT.autopragh, result.getAutopragh());
        editor.putString(SPKey.LOGIN_RESULT.age, result.getAge());
        editor.putInt(SPKey.LOGIN_RESULT.height, result.getHeight());
        // commit writes synchronously, and since this runs from the main-thread callback, it
        // blocks the UI until the write finishes.
        editor.commit();
        /**************************保存成功之后做的东西**************************/
    }
}
