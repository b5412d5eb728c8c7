/*
 * Declares the two calls on the Active path; both post one form field named str and differ only in
 * the model Gson builds from the reply.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.model.ClassDetailsModel;
import com.dalbevik.goheng.model.ClassListModel;
import com.dalbevik.goheng.network.Urls;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ActiveApi {

    @FormUrlEncoded
    @POST(Urls.Active.URL)
    Observable<ClassListModel> classList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Active.URL)
    Observable<ClassDetailsModel> classDetails(@Field("str") String str);

}
