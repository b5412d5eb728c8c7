/*
 * Pairs the coach list view with its presenter: the view asks for a fresh first page or the next
 * page, and the presenter pushes back item lists and messages.
 */
package com.dalbevik.goheng.business.frag_sport_coach;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.SportCoachModel;

import java.util.List;

public interface SportCoachContract {
    interface Presenter extends BasePresenter {
        void getData();
        void load();
    }

    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void dismissProgressDialog();
        void showData(List<SportCoachModel.InfoBean> beanList);
        void showLoadDataError();
        void toastInfo(String msg);
    }
}
