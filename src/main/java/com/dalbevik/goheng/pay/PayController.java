/*
 * Runs a payment for an order and reports the outcome through IPayResult. pay stores the order,
 * parameters, payment way and callback in the shared instance, encrypts a type-0 request and posts
 * it through the PayApi method matching the way. Balance and enterprise-card replies finish at
 * once. An Alipay reply starts the Alipay SDK on a worker thread whose result returns through
 * mHandler, while a WeChat reply launches WeChat and its result comes back as a WXBean event.
 * Either success leads to makeSure, a type-1 verification request whose reply gives the final
 * onPayFinish.
 */
package com.dalbevik.goheng.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.custom.paypanel.PayWays;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.ali.AuthResult;
import com.dalbevik.goheng.pay.ali.PayResult;
import com.dalbevik.goheng.pay.wx.WXBean;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayController {

    /**
     * Message.what tags that mHandler switches on; payAli posts its results with SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private Activity mActivity;
    /**
     * Single shared instance; each pay call overwrites its per-payment fields, so only the latest
     * payment is tracked.
     */
    private static PayController payController;

    /**
     * Holds whichever request is in flight, payment or verification, so starting one cancels the
     * other.
     */
    private Subscription subscription;

    /**
     * Clears only the activity; afterwards aliPayObserver skips starting the Alipay SDK, while the
     * other fields and the EventBus registration stay in place.
     */
    public void releaseRes() {
        mActivity = null;
    }

    public static PayController getInstance() {
        if (payController == null) {
            payController = new PayController();
        }
        return payController;
    }

    /**
     * Registering in the private constructor, together with the singleton, gives one WXBean
     * subscriber.
     */
    private PayController() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.d("PayController单利构造方法注册EventBus");
        }

    }


    private PayParamsBean mPayParamsBean;

    private ActiveOrderModel mActiveOrderModel;

    private PayWays mPayWays;

    private IPayResult iPayResult;

    /**
     * The fields are set before the null check, so a call with a null payParamsBean or payWay
     * still replaces the stored callback and order but sends nothing.
     */
    public void pay(Activity activity, ActiveOrderModel activeOrderModel, PayParamsBean payParamsBean, PayWays payWay, IPayResult iPayResult) {
        this.mActivity = activity;
        this.mPayParamsBean = payParamsBean;
        this.mActiveOrderModel = activeOrderModel;
        this.mPayWays = payWay;

        this.iPayResult = iPayResult;
        // Both are required: constructParamsStr reads each of them, and request switches on
        // mPayWays.
        if (mPayParamsBean != null && mPayWays != null) {
            String paramsStr = constructParamsStr(mPayParamsBean, mPayWays);
            request(paramsStr);
        }
    }

    private String constructParamsStr(PayParamsBean payParamsBean, PayWays payWays) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // type 0 marks a payment request, while makeSure sends type 1; payType is the chosen way's
        // getType value.
        paramMap.put("type", 0);
        paramMap.put("payType", payWays.getType());
        paramMap.put("proOrderId", payParamsBean.getProOrderId());
        paramMap.put("orderNum", payParamsBean.getOrderNum());
        paramMap.put("phonenum", payParamsBean.getPhonenum());
        paramMap.put("memberId", payParamsBean.getMemberId());
        paramMap.put("description", payParamsBean.getDescription());
        paramMap.put("selfCardId", payParamsBean.getSelfCardId());
        paramMap.put("usableSelfCardAmount", payParamsBean.getUsableSelfCardAmount());
        paramMap.put("realPrice", payParamsBean.getRealPrice());
        paramMap.put("rowId", payParamsBean.getRowId());
        paramMap.put("couponDiscountAmount", payParamsBean.getCouponDiscountAmount());
        paramMap.put("isUsableRedPackage", payParamsBean.getIsUsableRedPackage());
        paramMap.put("enterpriseCardId", payParamsBean.getEnterpriseCardId());
        paramMap.put("enterpriseSubNum", payParamsBean.getEnterpriseSubNum());
        paramMap.put("orderType", payParamsBean.getOrderType());
        // The map is only JSON-encoded and encrypted, not signed; a failure yields null, which
        // request ignores.
        return RequestUtil.getParamString(paramMap);
    }

    private void request(String paramString) {
        if (paramString != null) {
            // Once unsubscribed, the earlier request's observer gets no more callbacks, so only
            // the latest request reaches iPayResult.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            PayApi payApi = NetWorkMaster.getPayApi();
            // ENTERPRISE and BALANCE share payApi and balanceEnterpriseObserver, which picks its
            // text from mPayWays; any other way sends nothing.
            switch (mPayWays) {
                case ALI:
                    // subscribeOn(io) keeps the network call off the main thread;
                    // observeOn(mainThread) delivers the reply on the UI thread, where the
                    // activity and callback are used.
                    subscription = payApi.payAliApi(paramString)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aliPayObserver);
                    break;
                case PINGAN:
                    subscription = payApi.payPingAn(paramString)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(pingAnObserver);
                    break;
                case WX:
                    subscription = payApi.payWXApi(paramString)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(wxPayObserver);
                    break;
                case ENTERPRISE:
                case BALANCE:
                    subscription = payApi.payApi(paramString)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(balanceEnterpriseObserver);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 支付宝支付返回数据
     */
    private ResponseMaster<AliPayModel> aliPayObserver = new ResponseMaster<AliPayModel>() {
        @Override
        public void onSuccess(AliPayModel baseResponse) {
            // If releaseRes has cleared mActivity, nothing is started and iPayResult is never
            // called for this payment.
            final String orderInfoStr = baseResponse.getParameterMap();
            if (mActivity!=null){
                payAli(mActivity, orderInfoStr);
            }
        }

        // ResponseMaster sends every failure, network errors included, through showToast, so here
        // it reports failure to the caller with a fixed message and ignores msg.
        @Override
        public void showToast(String msg) {
            if (iPayResult != null) {
                iPayResult.onPayFinish(mActiveOrderModel, mPayParamsBean, mPayWays, false, "支付宝支付失败");
            }
        }
    };



    private ResponseMaster<WXPayModel> wxPayObserver = new ResponseMaster<WXPayModel>() {
        @Override
        public void onSuccess(WXPayModel baseResponse) {
            // This only launches WeChat; success is learned later from a WXBean event in
            // onEventMainThread.
            payWX(baseResponse);
        }

        @Override
        public void showToast(String msg) {
            if (iPayResult != null) {
                iPayResult.onPayFinish(mActiveOrderModel, mPayParamsBean, mPayWays, false, "微信支付失败");
            }
        }
    };

    private ResponseMaster<PayModel> balanceEnterpriseObserver = new ResponseMaster<PayModel>() {
        @Override
        public void onSuccess(PayModel baseResponse) {

            String msg;
            // Only BALANCE and ENTERPRISE subscribe this observer, so any way other than BALANCE
            // gets the enterprise-card message.
            if (mPayWays == PayWays.BALANCE) {
                msg = "余额支付成功";
            } else {
                msg = "企业卡支付成功";
            }

            if (iPayResult != null) {
                iPayResult.onPayFinish(mActiveOrderModel, mPayParamsBean, mPayWays, true, msg + "");
            }
        }

        @Override
        public void showToast(String msg) {
            String msgError;
            if (mPayWays == PayWays.BALANCE) {
                msgError = "余额支付失败";
            } else {
                msgError = "企业卡支付失败";
            }

            if (iPayResult != null) {
                iPayResult.onPayFinish(mActiveOrderModel, mPayParamsBean, mPayWays, false, msgError + "");
            }
        }
    };


    private ResponseMaster<PayModel> pingAnObserver = new ResponseMaster<PayModel>() {
        @Override
        public void onSuccess(PayModel baseResponse) {

        }

        @Override
        public void showToast(String msg) {

        }
    };
    /**
     * Gets the makeSure reply. ResponseMaster calls onSuccess only when the status parses to 0, so
     * a plain "0" yields true in the string comparison below.
     */
    private ResponseMaster<VerifyPayModel> aliWxVerifyObserver = new ResponseMaster<VerifyPayModel>() {
        @Override
        public void onSuccess(VerifyPayModel baseResponse) {

            if (iPayResult != null) {
                LogUtil.d("--------支付宝微信验证支付，iPayResult不为空1");
                boolean status = "0".equals(baseResponse.getStatus());
                LogUtil.d("--------支付宝微信验证支付，iPayResult不为空2");
                iPayResult.onPayFinish(mActiveOrderModel, mPayParamsBean, mPayWays, status, baseResponse.getMessage() + "");
                LogUtil.d("--------支付宝微信验证支付，iPayResult不为空3");
            } else {
                LogUtil.d("--------支付宝微信验证支付，iPayResult空");
            }
        }

        @Override
        public void showToast(String msg) {
            // Any verification failure, a network error included, reports false with a fixed
            // confirmation-failed message.
            LogUtil.d("--------支付宝微信验证支付失败");
            if (iPayResult != null) {
                LogUtil.d("--------支付宝微信验证支付失败，iPayResult不为空!01");
                iPayResult.onPayFinish(mActiveOrderModel, mPayParamsBean, mPayWays, false, "确认支付失败");
                LogUtil.d("--------支付宝微信验证支付失败，iPayResult不为空!02");
            } else {
                LogUtil.d("--------支付宝微信验证支付失败，iPayResult空!");
            }
        }


    };


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the second
     * argument asks the SDK to show its loading view.
     */
    private void payAli(final Activity activity, final String orderInfoStr) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfoStr, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through mHandler so that makeSure and the toasts run on
                // the handler's thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Handler() with no Looper argument binds to the looper of the thread that creates the
     * instance, so getInstance must first run on the main thread for results to arrive there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // Only "9000" leads to server verification; "8000" and every other status show
                    // the same failure toast and never call iPayResult.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        makeSure(mPayParamsBean);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(BaseApplication.getAppInstance(), "支付失败");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.show(BaseApplication.getAppInstance(), "支付失败");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Copies the server's prepay fields into a WeChat PayReq, turning timeStamp into a string by
     * appending "". The sendReq result is only logged, so a false return gives no onPayFinish.
     */
    private void payWX(WXPayModel wxPayModel) {
        if (wxPayModel != null) {
            PayReq request = new PayReq();
            request.appId = wxPayModel.getAppid();
            request.partnerId = wxPayModel.getPartnerid();
            request.prepayId = wxPayModel.getPrepayid();
            request.packageValue = wxPayModel.getPackageX();
            request.nonceStr = wxPayModel.getNoncestr();
            request.timeStamp = wxPayModel.getTimestamp() + "";
            request.sign = wxPayModel.getSign();

            //向微信发送消息
            if (BaseApplication.getAppInstance().getIwxapi().sendReq(request)) {
                LogUtil.d("Iwxapi sendReq  向微信发送消息");
            } else {
                LogUtil.d("Iwxapi sendReq  不能向微信发送消息");
            }
        }
    }


    /**
     * EventBus delivers every posted WXBean here on the main thread. A true result runs makeSure
     * for the stored mPayParamsBean, which verifies whichever payment pay recorded last; a false
     * result only logs and leaves iPayResult uncalled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXBean wxBean) {

        synchronized (this) {
            LogUtil.d("onEventMainThread 获取到WXBean");
            if (wxBean.isResult()) {
                LogUtil.d("onEventMainThread WXBean true，准备开始确认订单");
                //微信支付成功，确认订单
                makeSure(mPayParamsBean);

            } else {

                LogUtil.d("onEventMainThread WXBean false");
            }
        }

    }


    /**
     * 调用服务器，确认订单
     */
    private void makeSure(PayParamsBean payParamsBean) {
        LogUtil.d("makeSure");
        // A null payParamsBean sends nothing. Otherwise only type 1, orderNum and orderType are
        // sent.
        if (payParamsBean != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("orderNum", payParamsBean.getOrderNum());//请求验证的订单号
            map.put("orderType", payParamsBean.getOrderType());

            String paramString = RequestUtil.getParamString(map);

            // Cancels any request still in flight, because verification shares the single
            // subscription field with request.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            PayApi payApi = NetWorkMaster.getPayApi();
            subscription = payApi.verifyAliWX(paramString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aliWxVerifyObserver);
        }
    }

}
