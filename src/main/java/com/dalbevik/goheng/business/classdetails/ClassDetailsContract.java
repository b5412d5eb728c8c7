/*
 * Pairs the class-details view and presenter: the presenter loads the details and starts sign-up,
 * and the view shows progress, messages and the loaded model.
 */
package com.dalbevik.goheng.business.classdetails;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.ClassDetailsModel;

public interface ClassDetailsContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String info);

        void setData(ClassDetailsModel detailsModel);
    }

    interface Presenter extends BasePresenter {
        void getData();

        void signUp();
    }
}
