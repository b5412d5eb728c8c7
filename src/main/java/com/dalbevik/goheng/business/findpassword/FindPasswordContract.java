/*
 * Pairs the password recovery view, which shows progress and toasts, with a presenter that
 * requests a verification code and then moves on with the phone and code.
 */
package com.dalbevik.goheng.business.findpassword;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface FindPasswordContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);
    }

    interface Presenter extends BasePresenter {
        void reqCode(String phoneNum);

        void reqNext(String phoneNum, String code);
    }
}
