/*
 * Fetches the available coupons off the main thread and hands them to the view. getCoupon packs
 * type, amount, coupon type and member id into a map and turns it into a parameter string with
 * RequestUtil. It cancels any request still running, then subscribes on the io scheduler and
 * observes on the main thread. The shared observer passes a success to setData and any message to
 * toastInfo.
 */
package com.dalbevik.goheng.custom.paypanel.paycoupon;

import android.content.Context;

import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.PayApi;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayCouponPresenter implements PayCouponContract.Presenter{
    private Subscription subscription;
    private Context context;
    private PayCouponContract.View payCouponView;

    /**
     * The view comes first and the context second; the activity passes itself for both.
     */
    public PayCouponPresenter(PayCouponContract.View payCouponView, Context context) {
        this.payCouponView = payCouponView;
        this.context = context;
    }

    @Override
    public void start() {

    }

    /**
     * A single observer field is used for every getCoupon call, so results always reach the same
     * view.
     */
    ResponseMaster payCouponObserver = new ResponseMaster<PayCouponModel>() {
        @Override
        public void showToast(String msg) {
            payCouponView.toastInfo(msg);
        }

        @Override
        public void onSuccess(PayCouponModel baseResponse) {
            payCouponView.setData(baseResponse);
        }
    };

    @Override
    public void getCoupon(int type, double totalMoney, int couponType,int memberId) {
        PayApi payApi = NetWorkMaster.getPayApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("totalMoney",totalMoney);
        map.put("couponType",couponType);
        map.put("memberId",memberId);
        String paramString = RequestUtil.getParamString(map);
        // Cancelling the earlier request keeps a slower old response from overwriting a newer one
        // in the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = payApi.availableCoupon(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payCouponObserver);
    }
}
