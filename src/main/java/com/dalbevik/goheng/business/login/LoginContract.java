/*
 * Pairs a login view with its presenter: LoginActivity implements View to show toasts and
 * progress, and LoginPresenter implements Presenter, where reqLogin sends the input to the code or
 * password request.
 */
package com.dalbevik.goheng.business.login;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

/**
 * 登陆相关
 */
public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

    }

    interface Presenter extends BasePresenter {
        //获取验证码
        void reqAuthCode(String phoneNum);

        //登录注册一起
        void reqLogin(String phoneNum, String code, int type);

        //验证码登录 或 注册
        void reqLoginByCode(String phoneNum, String code);

        void reqLoginByPsw(String phoneNum, String psw);


    }
}
