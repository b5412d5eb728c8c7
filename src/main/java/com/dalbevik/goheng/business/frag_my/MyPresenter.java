/*
 * Loads the member's profile summary for the view and opens the screen behind each profile menu
 * entry. The constructor stores the view and context, registers itself with the view, and calls
 * start. start reads the member id from stored login data and requests the summary at once, so
 * construction alone triggers a network call. Results arrive on the main thread and go to
 * showData, or to toastInfo on failure. Each req method starts one activity from the saved
 * context.
 */
package com.dalbevik.goheng.business.frag_my;

import android.content.Context;
import android.content.Intent;

import com.dalbevik.goheng.business.addresslist.AddressListActivity;
import com.dalbevik.goheng.business.cardpackage.CardPackageActivity;
import com.dalbevik.goheng.business.grouplesson.GroupLessonActivity;
import com.dalbevik.goheng.business.locksmith.LocksmithActivity;
import com.dalbevik.goheng.business.myinformation.MyInformationActivity;
import com.dalbevik.goheng.business.myorder.MyOrderActivity;
import com.dalbevik.goheng.business.setting.SettingActivity;
import com.dalbevik.goheng.model.MineHomeModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPresenter implements MyContract.Presenter {
  public static final String TAG = "ClassPresenter";
  private MyContract.View mView;
  /**
   * Stays -1 until start reads the stored member id. getData sends whatever value it holds.
   */
  private int memberId = -1;
  private Context context;

  public MyPresenter(MyContract.View view, Context context) {
    this.mView = view;
    this.context = context;
    mView.setPresenter(this);
    // start runs last because getData needs mView and the member id that start reads.
    start();
  }

  @Override
  public void start() {
    SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
    memberId = sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);
    getData();
  }

  @Override
  public void getData() {
    MineApi mineApi = NetWorkMaster.getMineApi();
    HashMap<String, Object> map = new HashMap<>();
    // RequestUtil serializes type 9 plus the member id into the string the API takes.
    map.put("type", 9);
    map.put("memberId", memberId);
    String Json = RequestUtil.getParamString(map);
    mineApi.homeData(Json)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new ResponseMaster<MineHomeModel>() {
             @Override
             public void onSuccess(MineHomeModel baseResponse) {
               // Expects at least one entry in the info list; only the first is shown.
               mView.showData(baseResponse.getInfo().get(0));
               LogUtil.e(baseResponse.toString());
             }

             @Override
             public void showToast(String msg) {
               // Failure messages from ResponseMaster reach the user as a toast through the view.
               mView.toastInfo(msg);
             }
           });
  }

  @Override
  public void reqSetting() {
    Intent intent = new Intent(context, SettingActivity.class);
    // Uses the context given at construction, which MyFragment passes from getContext().
    context.startActivity(intent);
  }

  @Override
  public void reqHead() {
    Intent intent = new Intent(context, MyInformationActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void reqCard() {
    Intent intent = new Intent(context, CardPackageActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void reqOrder() {
    Intent intent = new Intent(context, MyOrderActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void reqTeam() {
    Intent intent = new Intent(context, GroupLessonActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void reqAddress() {
    Intent intent = new Intent(context, AddressListActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void reqPsw() {
    Intent intent = new Intent(context, LocksmithActivity.class);
    context.startActivity(intent);
  }
}
