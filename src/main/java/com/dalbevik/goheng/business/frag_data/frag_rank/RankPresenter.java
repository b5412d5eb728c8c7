/*
 * Loads the ranking for RankFragment: start and refresh both send the same request through
 * NetWorkMaster's API. The request is made on the IO scheduler and the result is handled on the
 * Android main thread. A success passes the info list to the view, and a failure passes a message
 * for a toast.
 */
package com.dalbevik.goheng.business.frag_data.frag_rank;

import android.content.Context;

import com.dalbevik.goheng.model.RankModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MyOtherApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankPresenter implements RankContract.Presenter {

    private RankContract.View view;
    private Context context;

    public RankPresenter(RankContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {
        getRank();
    }

    /**
     * Sends the fixed parameter type = 8, encoded by RequestUtil.getParamString; each call makes a
     * new request and keeps no handle to cancel it.
     */
    public void getRank() {
        MyOtherApi otherApi = NetWorkMaster.getMyOtherApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 8);
        String paramString = RequestUtil.getParamString(map);
        otherApi.getRank(paramString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<RankModel>() {
                    @Override
                    public void onSuccess(RankModel rankModel) {
                        LogUtil.e("--sportTrip onSuccess:" + rankModel.toString());
                        // Guards against a null view, although the constructor never clears it.
                        if (view != null) {
                            view.showData(rankModel.getInfo());
                        }
                    }

                    @Override
                    public void showToast(String msg) {
                        if (view != null) {
                            view.showToast(msg);
                        }
                    }

                });
    }

    @Override
    public void refresh() {
        getRank();
    }

}
