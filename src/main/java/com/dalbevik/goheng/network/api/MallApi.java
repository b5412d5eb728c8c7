/*
 * Declares the shop calls, each posting one str form field to the shopping-mall path;
 * getProductionList yields a MallListModel and getProductionSpec a ProductionSpecModel.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.model.MallListModel;
import com.dalbevik.goheng.model.ProductionSpecModel;
import com.dalbevik.goheng.network.Urls;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MallApi {

    @FormUrlEncoded
    @POST(Urls.Mall.URL)
    Observable<MallListModel> getProductionList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Mall.URL)
    Observable<ProductionSpecModel> getProductionSpec(@Field("str") String str);
}
