/*
 * Declares the login-related calls, all posting a single form field str to the same login path, so
 * on the client side only the declared return type distinguishes them.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.model.AuthCodeModel;
import com.dalbevik.goheng.model.ForgetModel;
import com.dalbevik.goheng.model.LoginModel;
import com.dalbevik.goheng.model.RegisteredModel;
import com.dalbevik.goheng.model.UpdateModel;
import com.dalbevik.goheng.network.Urls;
import com.dalbevik.goheng.network.response.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {

    @FormUrlEncoded
    @POST(Urls.Login.LOGIN_URL)
    Observable<AuthCodeModel> loginGetCode(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Login.LOGIN_URL)
    Observable<RegisteredModel> registered(@Field("str") String str);

    /**
     * loginByPsw and loginByCode share both path and result type, so anything that tells them
     * apart can only travel inside str.
     */
    @FormUrlEncoded
    @POST(Urls.Login.LOGIN_URL)
    Observable<LoginModel> loginByPsw(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Login.LOGIN_URL)
    Observable<LoginModel> loginByCode(@Field("str") String str);

    /**
     * Returns only the generic BaseResponse, with no operation-specific model.
     */
    @FormUrlEncoded
    @POST(Urls.Login.LOGIN_URL)
    Observable<BaseResponse> lockSmith(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Login.LOGIN_URL)
    Observable<ForgetModel> forget(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Login.LOGIN_URL)
    Observable<UpdateModel> update(@Field("str") String str);

}
