/*
 * Pairs the address form's view and presenter. The view shows feedback messages and progress. The
 * presenter receives raw form input, either for a new address or for an edit together with the
 * existing entry.
 */
package com.dalbevik.goheng.business.addAddress;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.AddressModel;

public interface AddAddressContract {
  interface View extends BaseView<Presenter> {
    void showProgressDialog();

    void dismissProgressDialog();

    void toastInfo(String msg);
  }

  interface Presenter extends BasePresenter {
    void reqSave(String name, String address, String phone, int gender);

    void reqEdit(String name, String address, String phone, int gender, AddressModel.InfoBean bean);
  }
}
