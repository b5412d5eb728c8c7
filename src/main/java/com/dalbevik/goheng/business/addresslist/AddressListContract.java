/*
 * Pairs the address list screen with its presenter: the view only shows messages, progress and
 * loaded data, while the presenter handles navigation and server requests and reaches the view
 * through setPresenter.
 */
package com.dalbevik.goheng.business.addresslist;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.AddressModel;

public interface AddressListContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

        void setData(AddressModel data);
    }

    interface Presenter extends BasePresenter {
        void reqadd();

        void reqDel(int rowId);

        void reqEdit(AddressModel.InfoBean bean);

        void reqDef(int rowId);

        void getDataForHttp();
    }

}
