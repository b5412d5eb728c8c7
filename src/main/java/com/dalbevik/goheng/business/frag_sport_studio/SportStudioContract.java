/*
 * Pairs the studio list view with its presenter; unlike the coach contract, each request carries a
 * type, which the presenter passes through and uses to decide whether to fetch at all.
 */
package com.dalbevik.goheng.business.frag_sport_studio;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.SportStudioModel;

import java.util.List;

public interface SportStudioContract {
    interface Presenter extends BasePresenter {
        void getData(int type);

        void load(int type);
    }

    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void dismissProgressDialog();
        void showData(List<SportStudioModel.InfoBean> beanList);
        void showLoadDataError();
        void toastInfo(String msg);
    }
}
