/*
 * Loads banner images for the sport screen. The constructor links the presenter to its view and
 * starts at once. getData sends the parameter map through RequestUtil to the sport API's Banner
 * call on an IO thread. It delivers the result on the main thread, either as images to setData or
 * as a message to toastInfo.
 */
package com.dalbevik.goheng.business.frag_sport;

import com.dalbevik.goheng.model.HomeBannerModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SportPresenter implements SportContract.Presenter {
    private SportContract.View mView;

    public SportPresenter(SportContract.View view) {
        mView = view;
        // The view gets its presenter reference before the request starts.
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        getData();
    }

    @Override
    public void getData() {
        SportApi sportApi = NetWorkMaster.getSportApi();
        HashMap<String, Object> map = new HashMap<>();
        // The request uses the type value 11 as given.
        map.put("type", 11);
        String paramString = RequestUtil.getParamString(map);
        sportApi.Banner(paramString).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<HomeBannerModel>() {
            @Override
            public void onSuccess(HomeBannerModel baseResponse) {
                mView.setData(baseResponse.getImgs());
            }

            @Override
            public void showToast(String msg) {
                mView.toastInfo(msg);
            }
        });
    }
}
