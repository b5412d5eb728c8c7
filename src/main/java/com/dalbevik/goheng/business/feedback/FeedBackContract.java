/*
 * Pairs the feedback screen's view, which shows progress and toast messages, with a presenter that
 * takes a phone number and feedback text to submit.
 */
package com.dalbevik.goheng.business.feedback;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface FeedBackContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

    }

    interface Presenter extends BasePresenter {

        void reqSubmit(String Phone, String content);
    }
}
