/*
 * Declares the search calls on the search path, each posting one str form field. Three of them
 * parse replies straight into entity types from the sticky-header list view package rather than
 * the shared model package, so those classes define the JSON shape expected.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterTwoEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.TravelingEntity;
import com.dalbevik.goheng.model.SearchCityModel;
import com.dalbevik.goheng.model.StudioModel;
import com.dalbevik.goheng.network.Urls;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchApi {


    @FormUrlEncoded
    @POST(Urls.Search.URL)
    Observable<FilterEntity> TypeFilter(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Search.URL)
    Observable<FilterTwoEntity> NearFilter(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Search.URL)
    Observable<StudioModel> getMapStudioInfoList(@Field("str") String str);

    /**
     * Not the same call as SportApi.StudioList, which posts to the sports path and returns
     * SportStudioModel.
     */
    @FormUrlEncoded
    @POST(Urls.Search.URL)
    Observable<TravelingEntity> StudioList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Search.URL)
    Observable<SearchCityModel> SearchCity(@Field("str") String str);

}
