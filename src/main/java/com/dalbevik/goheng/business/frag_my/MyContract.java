/*
 * Declares the profile screen's presenter and its view. The presenter loads the member summary and
 * handles one navigation request per menu entry. The view takes data, toasts, progress and error
 * callbacks.
 */
package com.dalbevik.goheng.business.frag_my;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.MineHomeModel;

public interface MyContract {
  interface Presenter extends BasePresenter{
    void getData();
    void reqSetting();
    void reqHead();
    void reqCard();
    void reqOrder();
    void reqTeam();
    void reqAddress();
    void reqPsw();
  }
  interface View extends BaseView<Presenter>{
    void toastInfo(String msg);
    void showProgressDialog();
    void dismissProgressDialog();
    void showData(MineHomeModel.InfoBean bean);

    void showLoadDataError();

  }
}
