/*
 * Pairs a presenter that loads data with a view that receives a list of image strings, shows or
 * hides a progress dialog and shows short messages.
 */
package com.dalbevik.goheng.business.frag_sport;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

import java.util.List;

public interface SportContract {
    interface Presenter extends BasePresenter {
        void getData();

    }

    interface View extends BaseView<Presenter> {
        void dismissProgressDialog();

        void setData(List<String> imgs);

        void showProgressDialog();

        void toastInfo(String msg);
    }
}
