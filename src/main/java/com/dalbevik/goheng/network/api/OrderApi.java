/*
 * Declares the order calls, each a form post of one str field to the myorder path, returning
 * missions, the user's orders or one order's details as parsed models.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.model.MissionModel;
import com.dalbevik.goheng.model.MyOrderModel;
import com.dalbevik.goheng.model.OrderDetailModel;
import com.dalbevik.goheng.network.Urls;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderApi {

    @FormUrlEncoded
    @POST(Urls.Order.URL)
    Observable<MissionModel> getMission(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Order.URL)
    Observable<MyOrderModel> getMyOrder(@Field("str") String str);
    
    @FormUrlEncoded
    @POST(Urls.Order.URL)
    Observable<OrderDetailModel> getOrderDetail(@Field("str") String str);
}
