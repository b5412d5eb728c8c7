/*
 * Defines the coach booking screen's view, which shows times, messages and progress, and its
 * presenter, which loads the times and submits a selected slot as an order.
 */
package com.dalbevik.goheng.business.appointment;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.AppointmentTimeModel;

public interface AppintmentContract {
    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

        void showData(AppointmentTimeModel data);
    }

    interface Presenter extends BasePresenter {

        void reqSure(float totalMoney, int rowId, int hour, String timeSpan, String classDate, int studioId);

        void getData();
    }
}
