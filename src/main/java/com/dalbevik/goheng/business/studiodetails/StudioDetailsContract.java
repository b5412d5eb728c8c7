/*
 * Defines both sides of the studio details screen: the View shows progress, toasts and a loaded
 * StudioDetailModel; the Presenter loads data, checks for an ongoing exercise and starts payment.
 */
package com.dalbevik.goheng.business.studiodetails;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.StudioDetailModel;

public interface StudioDetailsContract {
    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

        void showData(StudioDetailModel detailModel);
    }

    interface Presenter extends BasePresenter {

        void getData();

        void checkExercise(int memberId);
        void onPay();
    }
}
