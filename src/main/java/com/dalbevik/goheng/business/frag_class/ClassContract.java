/*
 * Defines the View and Presenter pair for the class-list screen: the view asks for a day with
 * getData(position), and showData returns a ClassListModel with a position so the view can match
 * it to its request.
 */
package com.dalbevik.goheng.business.frag_class;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.ClassListModel;

public interface ClassContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void dismissProgressDialog();

        void showData(ClassListModel classListModel,int position);

        void showLoadDataError();

        void toastInfo(String s);
    }

    interface Presenter extends BasePresenter {

        void getData(int position);

        void onClickItem(int adapterPosition);
    }
}
