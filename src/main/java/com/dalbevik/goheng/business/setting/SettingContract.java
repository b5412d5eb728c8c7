/*
 * Pairs the settings screen with its presenter: the view offers toasts and progress hooks, and the
 * presenter exposes one request per settings action.
 */
package com.dalbevik.goheng.business.setting;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

/**
 * 设置界面
 */

public interface SettingContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String s);
    }

    interface Presenter extends BasePresenter {

        void reqFeedBack();

        void reqMessage();

        void reqTerms();

        /**
         * The activity clears the cache itself, and the presenter's implementation of this method
         * only shows a toast.
         */
        void reqCleanCache();

        void reqAbout();

        void reqExitAccount();
    }

}
