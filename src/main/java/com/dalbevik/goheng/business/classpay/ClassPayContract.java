package com.dalbevik.goheng.business.classpay;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

/**
 * Pairs the payment view and presenter: the presenter changes the people count and places the
 * order, and the view shows the count and messages.
 */
public interface ClassPayContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String info);

        void setNum(String num);
    }

    interface Presenter extends BasePresenter {

        void reqpay();

        void lessNum();

        void addNum();

    }
}
