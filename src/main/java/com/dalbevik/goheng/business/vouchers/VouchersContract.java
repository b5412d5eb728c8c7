/*
 * Pairs the voucher screen's view with its presenter: the presenter loads through getData, and the
 * view receives the model, toast messages and progress-dialog cues.
 */
package com.dalbevik.goheng.business.vouchers;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.VouchersModel;

public interface VouchersContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

        void showData(VouchersModel detailsModel);
    }

    interface Presenter extends BasePresenter {
        void getData();
    }
}
