/*
 * Declares the calls on the sports path: home banner, search, vouchers, studio and coach listings,
 * coach booking times, and checking, stopping and reporting an exercise session. All of them post
 * one str form field. Each reply passes through the shared client's interceptor before Gson maps
 * it to the declared model, so when a DecryptBean body fails to decrypt, the Observable ends in an
 * error instead of emitting a model.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.model.AppointmentTimeModel;
import com.dalbevik.goheng.model.CoachDetailsModel;
import com.dalbevik.goheng.model.ExercisingModel;
import com.dalbevik.goheng.model.HomeBannerModel;
import com.dalbevik.goheng.model.SearchModel;
import com.dalbevik.goheng.model.SportCoachModel;
import com.dalbevik.goheng.model.SportStudioModel;
import com.dalbevik.goheng.model.StudioDetailModel;
import com.dalbevik.goheng.model.TimingResultModel;
import com.dalbevik.goheng.model.VouchersModel;
import com.dalbevik.goheng.network.Urls;
import com.dalbevik.goheng.network.response.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SportApi {


    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<HomeBannerModel> Banner(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<SearchModel> Search(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<VouchersModel> Vouchers(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<StudioDetailModel> StudioDetails(@Field("str") String str);

    /**
     * Shares its name with SearchApi.StudioList but hits a different path and returns a different
     * model.
     */
    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<SportStudioModel> StudioList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<SportCoachModel> CoachList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<CoachDetailsModel> CoachDetails(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<AppointmentTimeModel> CoachTime(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<TimingResultModel> getSportResult(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<ExercisingModel> checkExercising(@Field("str") String str);

    /**
     * Only this call returns the generic BaseResponse; the others each map to a dedicated model.
     */
    @FormUrlEncoded
    @POST(Urls.Sport.URL)
    Observable<BaseResponse> stopExercise(@Field("str") String str);
}
