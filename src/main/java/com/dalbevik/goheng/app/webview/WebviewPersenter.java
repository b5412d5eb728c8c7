/*
 * Sends a request to bump the read count of one row. `addReadCount` builds a map with type 4 and
 * the row id, serializes it with `RequestUtil`, and posts it through `uploadstep`. The request
 * runs on the IO scheduler and its result comes back on the main thread. Success and failure both
 * only write a log line, so the user sees nothing.
 */
package com.dalbevik.goheng.app.webview;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebviewPersenter implements BasePresenter {
  @Override
  public void start() {
  }

  public void addReadCount(int rowId) {
    LogUtil.e("addReadCount:" + rowId);
    // Negative ids send no request, but 0 is accepted.
    if (rowId >= 0) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("type", 4);
      map.put("rowId", rowId);

      String body = RequestUtil.getParamString(map);
      // Nothing keeps the subscription, so the caller gets no result back.
      NetWorkMaster.getMyOtherApi().uploadstep(body)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ResponseMaster<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
              LogUtil.e("增加咨询成功");
            }

            @Override
            public void showToast(String msg) {
              // A failure only goes to the log and no toast is shown.
              LogUtil.e("增加咨询失败:" + msg);
            }
          });
    }
  }
}
