/*
 * Pairs the message screen's presenter and view. The presenter adds deleting an item by position
 * to the base start call. The view exposes the progress, toast and list-data hooks the presenter
 * drives.
 */
package com.dalbevik.goheng.business.message;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

import java.util.List;

public interface MessageContract {

    interface Presenter extends BasePresenter {
        void deleteItem(int position);
    }


    interface View extends BaseView<Presenter> {
        public void showProgressDialog();

        public void dismissProgressDialog();

        public void toastInfo(String msg);

        public void setAdapterData(List<String> messages);
    }
}
