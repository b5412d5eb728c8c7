/*
 * Loads news for one info type and passes it to a MuscleContract.View. loadData sends infoType
 * with a fixed type of 2 on an IO thread and cancels any request still running. Replies reach
 * newsObserver on the main thread: success flags the load and delivers the items, while a failure
 * message flags the load as failed.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.muscle;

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

public class MusclePresenter implements MuscleContract.Presenter {
    /**
     * Despite its name, fatView holds the MuscleContract.View that every callback reports to.
     */
    private MuscleContract.View fatView;
    private Context context;
    private Subscription subscription;

    public MusclePresenter(MuscleContract.View fatView, Context context) {
        this.fatView = fatView;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(int infoType) {
        MyOtherApi myOtherApi = NetWorkMaster.getMyOtherApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("infoType", infoType);
        params.put("type", 2);

        String paramString = RequestUtil.getParamString(params);
        // Drops a request still in flight, so a late reply cannot overwrite the newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = myOtherApi.getNews(paramString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsObserver);
    }

    /**
     * Shared by all requests; on success it marks the load done before handing over the list,
     * which the view ignores when it is null or empty.
     */
    ResponseMaster newsObserver = new ResponseMaster<NewsModel>() {
        @Override
        public void onSuccess(NewsModel baseResponse) {
            fatView.hasLoadedSuccess(true);
            List<NewsModel.InfoBean> info = baseResponse.getInfo();
            fatView.notifyList(info);
        }

        @Override
        public void showToast(String msg) {
            fatView.hasLoadedSuccess(false);
        }
    };
}
