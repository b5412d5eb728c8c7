package com.dalbevik.goheng.pay;

import com.dalbevik.goheng.custom.paypanel.paycoupon.PayCouponModel;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.AgainPayModel;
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
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<PayModel> payApi(@Field("str") String bodyStr);

    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<PayModel> payPingAn(@Field("str") String bodyStr);
    /**
     * 支付宝支付接口
     */
    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<AliPayModel> payAliApi(@Field("str") String bodyStr);

    /**
     * 微信支付接口
     */
    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<WXPayModel> payWXApi(@Field("str") String bodyStr);

    /**
     * 阿里或微信服务器验证支付
     */
    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<VerifyPayModel> verifyAliWX(@Field("str") String bodyStr);
    /**
     * 可用优惠券
     */
    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<PayCouponModel> availableCoupon(@Field("str")String bodyStr);

    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<ActiveOrderModel> orderActive(@Field("str")String bodyStr);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<BaseResponse> cancle(@Field("str") String bodyStr);

    /**
     * 已预约订单取消
     */
    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<BaseResponse> cancelSubscribeOrder(@Field("str") String bodyStr);
    @FormUrlEncoded
    @POST("yundongjiaProject/ydj/user/pay")
    Observable<AgainPayModel> againPay(@Field("str")String bodyStr);
}
