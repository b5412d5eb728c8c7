/*
 * Loads news for one info type and hands the result to a WeightContract.View. loadData puts
 * infoType and a fixed type of 2 into a map, turns it into a request string with RequestUtil, and
 * calls getNews on the io scheduler with results observed on the main thread. One Subscription is
 * kept, and any earlier request still running is unsubscribed before a new one starts. The shared
 * observer reports success and then the list, while its showToast path only reports failure.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.weight;

import android.content.Context;

import com.dalbevik.goheng.model.NewsModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MyOtherApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeightPresenter implements WeightContract.Presenter {

    /**
     * Holds the current request so that a repeated loadData call can cancel it.
     */
    private Subscription subscription;
    private WeightContract.View weightView;
    private Context context;
    public WeightPresenter(WeightContract.View view, Context context) {
        this.weightView = view;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(int infoType) {
        MyOtherApi myOtherApi = NetWorkMaster.getMyOtherApi();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("infoType",infoType);
        // The second parameter is always 2 for requests from this presenter, whatever infoType is
        // passed.
        stringObjectHashMap.put("type",2);
        String stringRq = RequestUtil.getParamString(stringObjectHashMap);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = myOtherApi.getNews(stringRq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsObserver);
    }

    /**
     * One observer instance serves every loadData call.
     */
    ResponseMaster<NewsModel> newsObserver = new ResponseMaster<NewsModel>() {
        @Override
        public void onSuccess(NewsModel baseResponse) {
            // Success is reported before the list, so it is reported even when the list that
            // follows is empty.
            weightView.hasLoadedSuccess(true);
            List<NewsModel.InfoBean> info = baseResponse.getInfo();
            weightView.notifyList(info);
        }

        @Override
        public void showToast(String msg) {
            // The message is ignored; this path only tells the view that the load failed.
            weightView.hasLoadedSuccess(false);
        }
    };
}
