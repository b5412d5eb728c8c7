/*
 * Pairs the order list with its presenter: the presenter loads or cancels orders for a tab index,
 * and the view shows the model for that index, toasts, and toggles the progress dialog.
 */
package com.dalbevik.goheng.business.myorder;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.MyOrderModel;

public interface MyOrderContract {
    interface Presenter extends BasePresenter {

        void getData(int index);

        void cancle(int orderId, int orderType, int index);

    }

    interface View extends BaseView<MyOrderContract.Presenter> {

        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

        void showData(int index, MyOrderModel model);
    }
}
