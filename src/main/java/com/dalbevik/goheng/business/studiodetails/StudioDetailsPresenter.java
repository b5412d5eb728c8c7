/*
 * Loads a studio's details and runs the order flow for the studio details screen. The constructor
 * registers with the view and calls start, which reads the logged-in member id and requests
 * details. The success callback passes the model to the view and keeps the studio name and price
 * for ordering. checkExercise asks whether a member is already timing an exercise: a start time
 * opens a dialog leading to TimingActivity, while a response routed to showToast calls onPay.
 * onPay creates an order and shows the pay panel, and a successful payment opens TimingActivity.
 * Every request runs on the io scheduler and reports back on the main thread.
 */
package com.dalbevik.goheng.business.studiodetails;

import android.content.Intent;
import android.text.TextUtils;

import com.dalbevik.goheng.business.timing.TimingActivity;
import com.dalbevik.goheng.custom.dialog.HintDialogFragment;
import com.dalbevik.goheng.custom.paypanel.PayPanelDialogFragment;
import com.dalbevik.goheng.custom.paypanel.PayPanelListener;
import com.dalbevik.goheng.custom.paypanel.PayWays;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.ExercisingModel;
import com.dalbevik.goheng.model.StudioDetailModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.PayApi;
import com.dalbevik.goheng.pay.PayParamsBean;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudioDetailsPresenter implements StudioDetailsContract.Presenter {

    private StudioDetailsActivity context;
    private StudioDetailsContract.View view;
    private int memberId;
    /**
     * Replaced by the constructor argument; used both for the details request and as the order's
     * proTableId.
     */
    private int studioId = -1;
    /**
     * totalMoney and studioName stay 0 and null until the details load, and onPay refuses to order
     * while either is unset.
     */
    private float totalMoney = 0;
    private String studioName;

    public StudioDetailsPresenter(StudioDetailsActivity context, StudioDetailsContract.View view, int studioId) {
        this.context = context;
        this.view = view;
        this.studioId = studioId;
        // setPresenter runs before start, so the view holds this presenter before any request goes
        // out.
        view.setPresenter(this);
        start();
    }
    @Override
    public void start() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        // Taken from the saved login; onPay orders for this member, not for the id passed to
        // checkExercise.
        memberId = sharedPreferencesUtil.getLoginModel().getMemberId();
        getData();
    }

    @Override
    public void getData() {
        SportApi sportApi = NetWorkMaster.getSportApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("studioId", studioId);
        String paramString = RequestUtil.getParamString(map);
            sportApi.StudioDetails(paramString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseMaster<StudioDetailModel>() {
            @Override
            public void onSuccess(StudioDetailModel baseResponse) {
                view.showData(baseResponse);
                // Name and price are stored after showData, and onPay relies on them.
                studioName= baseResponse.getStudioName();
                totalMoney = baseResponse.getConsumeMoney();
            }

            @Override
            public void showToast(String msg) {
                view.toastInfo(msg);
            }
        });
    }

    /**
     * The memberId parameter shadows the field and is used only for this check request.
     */
    public void checkExercise(int memberId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 9);
        map.put("memberId", memberId);
        String paramString = RequestUtil.getParamString(map);

        SportApi sportApi = NetWorkMaster.getSportApi();
        sportApi.checkExercising(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exercisingObserver);
    }

    private ResponseMaster<ExercisingModel> exercisingObserver = new ResponseMaster<ExercisingModel>() {
        @Override
        public void onSuccess(final ExercisingModel baseResponse) {
            if (baseResponse != null) {
                // An exercise counts as running when showstarttime is non-empty. A null response
                // or an empty start time takes this path silently, with neither a dialog nor a
                // payment.
                if (null != baseResponse.getShowstarttime() && baseResponse.getShowstarttime().length() > 0) {
                    String content = "您有正在计时的健身运动，暂时不能下单，请点击确定进入计时页面，并结束健身";
                    HintDialogFragment hintDialog = HintDialogFragment.newInstance(HintDialogFragment.DialogType.NORMAL, content, false, new HintDialogFragment.IDialogListener() {

                        @Override
                        public void onClickButton(HintDialogFragment hintDialogFragment, boolean positive) {
                            // Only the positive button is handled: it opens TimingActivity with
                            // the running session's start time, current time and time id, then
                            // closes the dialog.
                            if (positive) {
                                Intent intent = new Intent(context, TimingActivity.class);
                                intent.putExtra("startTime", baseResponse.getShowstarttime());
                                intent.putExtra("currentTime", baseResponse.getCurrenttime());
                                intent.putExtra("timeId", baseResponse.getTimeId());
                                context.startActivity(intent);
                                hintDialogFragment.dismiss();
                            }
                        }
                    });
                    hintDialog.show(context.getSupportFragmentManager(), "hint");
                }
            }
        }

        @Override
        public void showToast(String msg) {
            // A check answered through showToast starts the order; the message itself is not
            // shown.
            onPay();
        }
    };
    @Override
    public void onPay() {
        // Blocks ordering before the details have loaded, since price and name are still 0 and
        // null then. A loaded price of 0 is refused as well.
        if (totalMoney == 0 || TextUtils.isEmpty(studioName)) {
            view.toastInfo("数据错误");
            return;
        }
        PayApi payApi = NetWorkMaster.getPayApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("memberId", memberId);
        map.put("orderType", 4);//运动馆订单
        map.put("proTableId", studioId);
        // Price and name come from the last details response, not from the views.
        map.put("totalMoney", totalMoney);
        map.put("couponType",1);
        map.put("studioName",studioName);
        String paramString = RequestUtil.getParamString(map);
            payApi.orderActive(paramString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseMaster<ActiveOrderModel>() {
            @Override
            public void onSuccess(ActiveOrderModel baseResponse) {
                // The pay panel gets the created order and reports its outcome to
                // payPanelListener.
                PayPanelDialogFragment payPanelDialogFragment = PayPanelDialogFragment.newInstance(baseResponse, payPanelListener);
                payPanelDialogFragment.show(context.getFragmentManager(), "Studio");
            }

            @Override
            public void showToast(String msg) {
                view.toastInfo(msg);
            }
        });
    }

    private PayPanelListener payPanelListener = new PayPanelListener() {
        @Override
        public void onPayListener(ActiveOrderModel activeOrderModel, PayParamsBean payParamsBean, PayWays ways, boolean result, String errMsg) {
            // A successful payment opens TimingActivity with the "FIRST" flag set to true; a
            // failed one only shows a toast.
            if (result) {
                Intent intent = new Intent(context, TimingActivity.class);
                intent.putExtra("FIRST",true);
                context.startActivity(intent);
            }else{
                ToastUtil.show(context,"订单失败");
            }
        }
    };

}
