/*
 * Keeps the people count for one class order and submits the order. The constructor stores the
 * class id and unit price, registers with the view and runs start. start reads the logged-in
 * member id from shared preferences and shows the initial count of 1. reqpay sends the order with
 * the current count; on success it opens a payment panel dialog with the returned order, and
 * errors are shown as toasts.
 */
package com.dalbevik.goheng.business.classpay;

import android.app.Activity;
import android.content.Context;

import com.dalbevik.goheng.custom.paypanel.PayPanelDialogFragment;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.PayApi;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassPayPresenter implements ClassPayContract.Presenter {
    /**
     * Held as an Activity because reqpay needs its FragmentManager; the constructor's cast throws
     * if the context is not an Activity.
     */
    private Activity context;
    private ClassPayContract.View view;
    private int memberId;
    private int proTableId;
    private float money;
    /**
     * Starts at 1, and lessNum never lowers it below 1.
     */
    private int peopleNum = 1;

    public ClassPayPresenter(Context context, ClassPayContract.View view, int proTableId, float money) {
        this.context = (Activity) context;
        this.view = view;
        this.proTableId = proTableId;
        this.money = money;

        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        memberId = instance.getInt(SPKey.LOGIN_RESULT.memberId);
        view.setNum("" + peopleNum);
    }

    @Override
    public void reqpay() {
        PayApi payApi = NetWorkMaster.getPayApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("memberId", memberId);
        map.put("orderType", 1);
        map.put("proTableId", proTableId);
        // The total is the unit price times the count, for example 50.0 × 3 = 150.0, computed in
        // float.
        map.put("totalMoney", money * peopleNum);
        map.put("couponType", 5);
        map.put("num", peopleNum);
        String paramString = RequestUtil.getParamString(map);
        payApi
                .orderActive(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<ActiveOrderModel>() {
                    @Override
                    public void onSuccess(ActiveOrderModel baseResponse) {
                        LogUtil.e(baseResponse.toString() );
                        PayPanelDialogFragment payPanelDialogFragment = PayPanelDialogFragment.newInstance(baseResponse, null);
                        // Shown with the activity's FragmentManager under the tag "ddd".
                        payPanelDialogFragment.show(context.getFragmentManager(),"ddd");
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                });
    }

    @Override
    public void lessNum() {
        // At a count of 1 the count stays the same and a toast is shown.
        if (peopleNum > 1) {
            peopleNum--;
            view.setNum("" + peopleNum);
        } else {
            view.toastInfo("最少一人");
        }
    }

    @Override
    public void addNum() {
        // There is no upper limit here; each press adds one and refreshes the shown count.
        peopleNum++;
        view.setNum("" + peopleNum);
    }

}
