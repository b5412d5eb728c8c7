/*
 * Validates address form input and submits it to `baseMine`, with type 2 for a new address and
 * type 10 for an edit. The constructor registers the presenter with the view and calls `start`,
 * which loads the member id from shared preferences. Both requests run on the IO scheduler and
 * report on the main thread. Success shows the server's message and finishes the activity, and
 * failure shows the failure message.
 */
package com.dalbevik.goheng.business.addAddress;

import android.app.Activity;
import android.text.TextUtils;

import com.dalbevik.goheng.model.AddressModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAddressPersenter implements AddAddressContract.Presenter {

  /**
   * Held so the screen can be closed after a successful save.
   */
  private Activity context;
  private AddAddressContract.View view;
  /**
   * Read once in `start`. A member id stored later is not seen by this instance.
   */
  private int memberId;

  public AddAddressPersenter(Activity context, AddAddressContract.View view) {
    this.context = context;
    this.view = view;
    view.setPresenter(this);
    // Calling `start` here makes `memberId` ready before any request.
    start();
  }

  @Override
  public void reqSave(String name, String address, String phone, int gender) {
    // The checks run in order and only the first failure is shown. For example, an empty name and
    // a bad phone show just the name message. `isEmpty` checks length only, so a name of spaces
    // passes.
    if (TextUtils.isEmpty(name)) {
      view.toastInfo("姓名不能为空");
    } else if (TextUtils.isEmpty(address)) {
      view.toastInfo("地址不能为空");
    } else if (!ConvertUtil.isMobileNO(phone)) {
      view.toastInfo("请输入正确的电话");
    } else {
      MineApi mineApi = NetWorkMaster.getMineApi();
      HashMap<String, Object> hashMap = new HashMap<>();
      // Type 2 marks the create action on this shared endpoint.
      hashMap.put("type", 2);
      hashMap.put("memberId", memberId);
      hashMap.put("name", name);
      hashMap.put("address", address);
      // The request key is lowercase "mobilephone".
      hashMap.put("mobilephone", phone);
      hashMap.put("gender", gender);
      String body = RequestUtil.getParamString(hashMap);

      mineApi.baseMine(body)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ResponseMaster<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
              view.toastInfo(baseResponse.getMessage());
              // Finishing returns the user to the previous screen.
              context.finish();
            }

            @Override
            public void showToast(String msg) {
              view.toastInfo(msg);
            }
          });
    }
  }

  @Override
  public void reqEdit(String name, String address, String phone, int gender,
      AddressModel.InfoBean bean) {
    // Uses the same validation as `reqSave`.
    if (TextUtils.isEmpty(name)) {
      view.toastInfo("姓名不能为空");
    } else if (TextUtils.isEmpty(address)) {
      view.toastInfo("地址不能为空");
    } else if (!ConvertUtil.isMobileNO(phone)) {
      view.toastInfo("请输入正确的电话");
    } else {
      MineApi mineApi = NetWorkMaster.getMineApi();
      HashMap<String, Object> hashMap = new HashMap<>();
      // Type 10 marks the edit action. It also sends the row id and the address status.
      hashMap.put("type", 10);
      hashMap.put("memberId", memberId);
      hashMap.put("name", name);
      hashMap.put("address", address);
      hashMap.put("mobilephone", phone);
      hashMap.put("gender", gender);
      // `bean` is dereferenced here, so this path needs a non-null entry. The row id picks the
      // entry to change, and the status is copied from it unchanged.
      hashMap.put("rowId", bean.getRowId());
      hashMap.put("addressStatus", bean.getAdressStatus());
      String body = RequestUtil.getParamString(hashMap);

      mineApi.baseMine(body)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ResponseMaster<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
              view.toastInfo(baseResponse.getMessage());
              context.finish();
            }

            @Override
            public void showToast(String msg) {
              view.toastInfo(msg);
            }
          });
    }
  }

  @Override
  public void start() {
    SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
    // Reads the member id stored under the login result key.
    memberId = sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);
  }
}
