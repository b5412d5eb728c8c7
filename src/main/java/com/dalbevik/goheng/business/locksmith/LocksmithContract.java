/*
 * Declares the password change screen's view, which shows progress and toasts messages, and its
 * presenter, whose reqNext takes the current and the new password.
 */
package com.dalbevik.goheng.business.locksmith;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface LocksmithContract {
    interface View extends BaseView<Presenter> {
        //显示进度条
        void showProgressDialog();

        //隐藏进度条
        void dismissProgressDialog();

        void toastInfo(String msg);
    }

    interface Presenter extends BasePresenter {

        void reqNext(String password, String newPwd);
    }
}
