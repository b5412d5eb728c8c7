/*
 * Pairs the set-password screen with its presenter, which receives the phone number, code and new
 * password.
 */
package com.dalbevik.goheng.business.setpsw;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface SetPswContract {


    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String s);
    }

    interface Presenter extends BasePresenter {
        /**
         * Despite the parameter names, callers pass the phone number, the verification code and
         * the new password, in that order.
         */
        void reqNext(String user, String psw,String checkPsw);
        void reqNextForget(String user, String psw,String checkPsw);
    }
}
