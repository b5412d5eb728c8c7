/*
 * Sends order detail, cancel and repay requests and passes their replies to an attached
 * OrderDetailContract. Each method builds a parameter map with a numeric "type" code and turns it
 * into a single string with RequestUtil.getParamString. The request runs on the io scheduler, and
 * its reply arrives on the Android main thread through a ResponseMaster whose showToast is
 * forwarded to the view. Both cancel calls reload the detail on success, while againPay chains two
 * requests and then opens a payment panel. attachView must come before any request because the
 * callbacks call view directly, and detachView cancels whatever subscriptions still tracks.
 */
package com.dalbevik.goheng.business.myorderdetail;

import android.app.Activity;

import com.dalbevik.goheng.custom.paypanel.PayPanelDialogFragment;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.AgainPayModel;
import com.dalbevik.goheng.model.OrderDetailModel;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderDetailPersenter {
    private OrderDetailContract view;
    /**
     * A value of -1 means againPay has not yet produced an order; after a successful againPay it
     * holds the returned ProId.
     */
    private int proId=-1;
    /**
     * Requests still in flight. detachView cancels them, so no reply reaches a closed screen.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(OrderDetailContract orderDetailActivity) {
        this.view=orderDetailActivity;
    }

    /**
     * The proId parameter hides the field; string concatenation turns a null argument into the
     * text "null" rather than failing.
     */
    public void getOrderDetail(String orderType, String proId){
        OrderApi orderApi = NetWorkMaster.getOrderApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("orderType", orderType);
        params.put("proId", ""+proId);
        String encrypt = RequestUtil.getParamString(params);
        Observable<OrderDetailModel> orderDetail = orderApi.getOrderDetail(encrypt);
        // Registering the subscription lets detachView cancel it; once the composite is
        // unsubscribed, RxJava unsubscribes any subscription added later at once, so a request
        // made after detachView delivers nothing.
        subscriptions.add(orderDetail.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<OrderDetailModel>() {
                    @Override
                    public void onSuccess(OrderDetailModel baseResponse) {
                        view.showData(baseResponse);
                        LogUtil.e(baseResponse.toString());
                    }


                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                }));
    }

    /**
     * The proId argument is sent under the key "orderId" with type 6, and on success the same pair
     * is reused to reload the detail.
     */
    public void cancelSubscribeOrder(String orderType, String proId) {
        PayApi orderApi = NetWorkMaster.getPayApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 6);
        params.put("orderType", orderType);
        params.put("orderId", ""+proId);
        String encrypt = RequestUtil.getParamString(params);
        Observable<BaseResponse> orderDetail = orderApi.cancelSubscribeOrder(encrypt);
        subscriptions.add(orderDetail.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        view.toastInfo(baseResponse.getMessage());
                        getOrderDetail(orderType,proId);
                        LogUtil.e(baseResponse.toString());
                    }


                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                }));
    }

    /**
     * The parameter order here is (orderId, orderType), the reverse of getOrderDetail, so the
     * refresh call swaps them back.
     */
    public void cancleOrder(String orderId, String orderType) {
        PayApi payApi= NetWorkMaster.getPayApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 3);
        params.put("orderId",orderId);
        params.put("orderType",orderType);
        String paramString = RequestUtil.getParamString(params);
        Observable<BaseResponse> cancle = payApi.cancle(paramString);
        subscriptions.add(cancle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseMaster<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                view.toastInfo(baseResponse.getMessage());
                getOrderDetail(orderType,orderId);
                LogUtil.e(baseResponse.toString());
            }

            @Override
            public void showToast(String msg) {
                view.toastInfo(msg);
            }
        }));
    }

    public void againPay(final Activity context, final String orderId, final String orderType, final String totalMoney){
        PayApi payApi= NetWorkMaster.getPayApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 5);
        // With proId at -1 the caller's orderId is sent; after one successful againPay that
        // returned, say, 42, every later call sends 42 whatever orderId is passed.
        params.put("orderId",proId!=-1?proId:orderId);
        params.put("orderType",orderType);
        String paramString = RequestUtil.getParamString(params);
        Observable<AgainPayModel> againPay = payApi.againPay(paramString);
        // The second request is built from the first reply. subscribeOn affects the subscription
        // of the whole chain, so both network calls run on io and only the final ActiveOrderModel
        // reaches the main thread.
        subscriptions.add(againPay.flatMap(new Func1<AgainPayModel, Observable<ActiveOrderModel>>() {
            @Override
            public Observable<ActiveOrderModel> call(AgainPayModel againPayModel) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", 2);
                // memberId is read when the first reply arrives, on the io thread, not when
                // againPay is called.
                int memberId = SharedPreferencesUtil.getInstance().getInt(SPKey.LOGIN_RESULT.memberId);
                params.put("memberId",memberId);
                params.put("orderType",orderType);
                params.put("oldOrderId",againPayModel.getOldOrderId());
                params.put("couponType",againPayModel.getCouponType());
                params.put("totalMoney",totalMoney);
                params.put("proTableId",againPayModel.getProTableId());
                // Codes "1" to "4" add their own fields, while "5" and any other code send only
                // the common ones; a null orderType throws NullPointerException at this String
                // switch.
                switch (orderType){
                    case "1":
                        params.put("num",againPayModel.getNum());
                        break;
                    case "2":
                        params.put("shipperName",againPayModel.getShipperName());
                        params.put("shipperPhone",againPayModel.getShipperPhone());
                        params.put("addr",againPayModel.getAddr());
                        params.put("buyNum",againPayModel.getBuyNum());
                        params.put("goodsStandards",againPayModel.getGoodsStandards());
                        break;
                    case "3":
                        params.put("rowId",againPayModel.getRowId());
                        params.put("hour",againPayModel.getHour());
                        params.put("timeSpan",againPayModel.getTimeSpan());
                        params.put("classDate",againPayModel.getClassDate());
                        params.put("studioId",againPayModel.getStudioId());
                        break;
                    case "4":
                        params.put("studioName",againPayModel.getStudioName());
                        break;
                    case "5":
                        break;
                }

                String paramString = RequestUtil.getParamString(params);
                return payApi.orderActive(paramString);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseMaster<ActiveOrderModel>() {
            @Override
            public void onSuccess(ActiveOrderModel baseResponse) {
                LogUtil.e(baseResponse.toString());
                // Storing the returned proId makes the next againPay on this presenter reuse this
                // order.
                proId=baseResponse.getProId();
                PayPanelDialogFragment payPanelDialogFragment = PayPanelDialogFragment.newInstance(baseResponse,null);
                // The panel goes through the activity's framework FragmentManager, so context must
                // still be a usable Activity when the reply comes back.
                payPanelDialogFragment.show(context.getFragmentManager(),"ddd");
            }

            @Override
            public void showToast(String msg) {
                view.toastInfo(msg);
            }
        }));
    }

    /**
     * Cancels the requests in flight and drops the view reference, so the presenter stops holding
     * the screen.
     */
    public void detachView() {
        // Unsubscribing before clearing view keeps tracked callbacks from reaching the null
        // reference.
        subscriptions.unsubscribe();
        view=null;
    }

}
