/*
 * Fetches the mall product list and passes it to the view. getMallList serializes a parameter map
 * and sends the request on an IO thread. The result comes back on the main thread to one observer
 * held in a field, which hands the info list to the view. Failures are only logged. start is
 * empty, so nothing loads until getMallList is called.
 */
package com.dalbevik.goheng.business.frag_mall;

import com.dalbevik.goheng.model.MallListModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MallApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MallPresenter implements MallContract.Presenter {
  private MallContract.View view;

  public MallPresenter(MallContract.View view) {
    this.view = view;
  }

  @Override
  public void getMallList() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("type", 0);
    String times = RequestUtil.getParamString(hashMap);
    MallApi mallApi = NetWorkMaster.getMallApi();
    mallApi.getProductionList(times)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(mallListModelObserver);
  }

  @Override
  public void start() {
  }

  /**
   * Created with the presenter and reused by every getMallList call.
   */
  private ResponseMaster<MallListModel> mallListModelObserver = new ResponseMaster<MallListModel>() {
    @Override
    public void onSuccess(MallListModel baseResponse) {
      LogUtil.d("hello");
      List<MallListModel.InfoBean> info = baseResponse.getInfo();
      view.setVpData(info);
    }

    @Override
    public void showToast(String msg) {
      LogUtil.d("err______");
    }
  };
}
