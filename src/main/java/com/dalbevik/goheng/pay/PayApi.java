/*
 * Retrofit interface for the payment service: every method posts one form-encoded field "str",
 * holding the encrypted body built by RequestUtil.getParamString, to the same Urls.Pay.PAY_URL.
 * Only the declared reply type differs. Because URL and field are shared, the body contents tell
 * the requests apart, such as type 0 when PayController pays and type 1 when it verifies. Each
 * method returns an RxJava Observable, so the request runs only once it is subscribed.
 */
package com.dalbevik.goheng.pay;

import com.dalbevik.goheng.custom.paypanel.paycoupon.PayCouponModel;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.AgainPayModel;
import com.dalbevik.goheng.network.Urls;
import com.dalbevik.goheng.network.response.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayApi {
    /**
     * 余额 企业卡支付接口
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<PayModel> payApi(@Field("str") String bodyStr);

    /**
     * Same request shape as payApi; PayController subscribes this one with pingAnObserver.
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<PayModel> payPingAn(@Field("str") String bodyStr);
    /**
     * 支付宝支付接口
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<AliPayModel> payAliApi(@Field("str") String bodyStr);

    /**
     * 微信支付接口
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<WXPayModel> payWXApi(@Field("str") String bodyStr);

    /**
     * 阿里或微信服务器验证支付
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<VerifyPayModel> verifyAliWX(@Field("str") String bodyStr);
    /**
     * 可用优惠券
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<PayCouponModel> availableCoupon(@Field("str")String bodyStr);

    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<ActiveOrderModel> orderActive(@Field("str")String bodyStr);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<BaseResponse> cancle(@Field("str") String bodyStr);

    /**
     * 已预约订单取消
     */
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<BaseResponse> cancelSubscribeOrder(@Field("str") String bodyStr);
    @FormUrlEncoded
    @POST(Urls.Pay.PAY_URL)
    Observable<AgainPayModel> againPay(@Field("str")String bodyStr);
}
