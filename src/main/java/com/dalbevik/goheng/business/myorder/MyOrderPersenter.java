/*
 * Loads and cancels the member's orders over the network for the order list screen. The
 * constructor registers itself with the view and then calls start(). start() reads the logged-in
 * member id from shared preferences and loads tab 0, so the view must accept setPresenter and
 * showProgressDialog during construction. Each request runs on the io scheduler and reports on the
 * main thread. A successful load goes to showData tagged with its index, and errors go to
 * toastInfo. A successful cancel is followed by a reload of the given tab.
 */
package com.dalbevik.goheng.business.myorder;

import android.app.Activity;

import com.dalbevik.goheng.model.MyOrderModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.OrderApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.PayApi;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderPersenter implements MyOrderContract.Presenter {

    private Activity context;
    private MyOrderContract.View view;

    /**
     * Stays -1 until start() reads the stored id; getData sends whatever value it holds at that
     * moment.
     */
    private int memberId = -1;

    public MyOrderPersenter(Activity context, MyOrderContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void getData(final int index) {
        OrderApi orderApi = NetWorkMaster.getOrderApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("memberId", memberId);
        // The tab index is sent as the order status string, so tab 2 requests orderStatus "2";
        // index is final so the reply can be tagged with the tab that asked for it.
        map.put("orderStatus", "" + index);
        String param = RequestUtil.getParamString(map);
        orderApi.getMyOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<MyOrderModel>() {
                    @Override
                    public void onSuccess(MyOrderModel baseResponse) {
                        view.showData(index, baseResponse);
                        LogUtil.e(baseResponse.toString());
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                        // On failure showData never runs, so the dialog and the swipe spinner are
                        // closed here instead.
                        view.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void cancle(int orderId, int orderType, final int index) {
        PayApi payApi = NetWorkMaster.getPayApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        String param = RequestUtil.getParamString(map);
        payApi.cancle(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        view.toastInfo(baseResponse.getMessage());
                        // Reloads the same tab so the cancelled order's new state shows; the
                        // failure path only toasts and leaves the list unchanged.
                        getData(index);
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                });
    }


    @Override
    public void start() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        memberId = sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);
        // getData returns before its reply arrives on the main thread, so showing the dialog after
        // the call still comes before any dismiss.
        getData(0);
        view.showProgressDialog();
    }
}
