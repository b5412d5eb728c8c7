/*
 * Declares the calls on the shared myorther path: report charts, news, sport trips, rankings, and
 * several writes such as uploads and view counters. Every method posts a single str form field.
 * The writes come back as the generic BaseResponse, while the reads map to their own models.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.model.NewsModel;
import com.dalbevik.goheng.model.RankModel;
import com.dalbevik.goheng.model.ReportChartModel;
import com.dalbevik.goheng.model.SportTripModel;
import com.dalbevik.goheng.network.Urls;
import com.dalbevik.goheng.network.response.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MyOtherApi {

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<ReportChartModel> getRepostChartData(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<NewsModel> getNews(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<BaseResponse> activite(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<BaseResponse> uploadData(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<SportTripModel> sportTrip(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<BaseResponse> uploadstep(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<RankModel> getRank(@Field("str") String str);

    /**
     * addBrowserCount and addReadCount match in path, field and result type, so a call through
     * either sends the same kind of request.
     */
    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<BaseResponse> addBrowserCount(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.MyOther.URL)
    Observable<BaseResponse> addReadCount(@Field("str") String str);

}
