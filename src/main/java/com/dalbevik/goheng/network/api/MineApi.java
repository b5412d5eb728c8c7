/*
 * Declares the calls for the user's own data: addresses, cards, home data and profile information.
 * Most of them post one str form field to the Mine path. The two information overloads go to
 * different paths, one as a plain form post and one as a multipart upload.
 */
package com.dalbevik.goheng.network.api;

import com.dalbevik.goheng.model.AddressModel;
import com.dalbevik.goheng.model.CardModel;
import com.dalbevik.goheng.model.InformationModel;
import com.dalbevik.goheng.model.MineHomeModel;
import com.dalbevik.goheng.model.PurchaseCardModel;
import com.dalbevik.goheng.network.Urls;
import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MineApi {

    @FormUrlEncoded
    @POST(Urls.Mine.MINE_URL)
    Observable<AddressModel> addressList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Mine.MINE_URL)
    Observable<BaseResponse> baseMine(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Mine.MINE_URL)
    Observable<CardModel> cardList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Mine.MINE_URL)
    Observable<PurchaseCardModel> purchaseCardList(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Mine.MINE_URL)
    Observable<MineHomeModel> homeData(@Field("str") String str);

    @FormUrlEncoded
    @POST(Urls.Information.URL_NO_AVATAR)
    Observable<InformationModel> information(@Field("str") String str);

    /**
     * QueryMap entries go into the URL query string, not the multipart body. The quotes inside the
     * Part name add a filename to the Content-Disposition header, so the server sees a file field
     * named file called image.png.
     */
    @Multipart
    @POST(Urls.Information.URL)
    Observable<InformationModel> information(@QueryMap Map<String, String> map, @Part("file\"; filename=\"image.png") RequestBody file);

}
