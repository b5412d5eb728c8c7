/*
 * Loads a coach's bookable times and places a booking order that opens a payment panel.
 * Construction stores the coach id, registers with the view and runs start, which reads memberId
 * from shared preferences and then fetches the times. reqSure checks the selection, sends an order
 * carrying that memberId and coachId, and hands the returned order to PayPanelDialogFragment
 * through the single observer field.
 */
package com.dalbevik.goheng.business.appointment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalbevik.goheng.custom.paypanel.PayPanelDialogFragment;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.AppointmentTimeModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.PayApi;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppintmentPresenter implements AppintmentContract.Presenter{

    private Activity context;
    private AppintmentContract.View view;
    private int memberId;

    private int coachId;
    /**
     * The context must be an Activity, since it is cast here and its fragment manager shows the
     * payment panel; any other Context throws ClassCastException.
     */
    public AppintmentPresenter(Context context, AppintmentContract.View view, int coachId) {
        this.context= (Activity) context;
        this.view=view;
        this.coachId=coachId;
        view.setPresenter(this);
        start();
    }

    /**
     * Field initializers run before the constructor body, so this observer exists before start
     * runs; every reqSure call subscribes this same instance.
     */
    private  ResponseMaster<ActiveOrderModel> activeOrderModelObserver = new ResponseMaster<ActiveOrderModel>() {
        @Override
        public void onSuccess(ActiveOrderModel baseResponse) {
            LogUtil.e(baseResponse.toString() );
            PayPanelDialogFragment payPanelDialogFragment = PayPanelDialogFragment.newInstance(baseResponse, null);
            payPanelDialogFragment.show(context.getFragmentManager(),"ddd");
        }

        @Override
        public void showToast(String msg) {
            view.toastInfo(msg);

        }
    };

    @Override
    public void reqSure(float totalMoney, int rowId, int hour, String timeSpan, String classDate, int studioId) {
        // Rejects an incomplete selection first: zero money or hours, or an empty timeSpan or
        // classDate, shows a message and sends nothing. With totalMoney 0.0 and hour 2 this check
        // fires.
        if (totalMoney == 0 || hour == 0 || TextUtils.isEmpty(timeSpan) || TextUtils.isEmpty(classDate)) {
            view.toastInfo("没有选取课程");
            return;
        }

        // Only a complete selection reaches this check, which stops the request when the row or
        // studio id is zero.
        if (rowId ==0 ||  studioId == 0) {
            view.toastInfo("数据错误");
            return;
        }
        PayApi payApi = NetWorkMaster.getPayApi();
        HashMap<String, Object> map = new HashMap<>();
        // The fixed codes type 2, orderType 3 and couponType 6 are sent as they are, and the coach
        // id goes out as proTableId.
        map.put("type", 2);
        map.put("memberId", memberId);
        map.put("orderType", 3);
        map.put("proTableId", coachId);
        map.put("totalMoney", totalMoney);
        map.put("couponType", 6);
        map.put("rowId", rowId);
        map.put("hour", hour);
        map.put("timeSpan", timeSpan);
        map.put("classDate", classDate);
        map.put("studioId", studioId);
        String paramString = RequestUtil.getParamString(map);
        payApi.orderActive(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeOrderModelObserver);
    }

    @Override
    public void getData() {
        SportApi sportApi = NetWorkMaster.getSportApi();
        HashMap<String, Object> map = new HashMap<>();
        // Type 8 with the coach id requests that coach's times, which reach the view through
        // showData.
        map.put("type", 8);
        map.put("coachId", coachId);
        String paramString = RequestUtil.getParamString(map);
        sportApi.CoachTime(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<AppointmentTimeModel>() {
                    @Override
                    public void onSuccess(AppointmentTimeModel baseResponse) {
                        view.showData(baseResponse);
                        LogUtil.e(baseResponse.toString());
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo( msg );
                    }
                });
    }

    @Override
    public void start() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        memberId = sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);
        getData();
    }
}
