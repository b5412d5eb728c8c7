/*
 * Pairs the registration view's callbacks with the presenter's three user actions: requesting a
 * code, continuing with phone and code, and opening the service terms.
 */
package com.dalbevik.goheng.business.registered;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

/**
 * 接口
 * 注册界面
 * 使用MVP模式
 */

public interface RegisteredContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String inFo);
    }

    interface Presenter extends BasePresenter {
        void reqNext(String phoneNum, String auth);

        void reqCode(String phoneNum);//发送验证码

        void reqAgreement();
    }

}
