/*
 * Loads a user's measurement history for the report screen and hands the records to the view. The
 * request runs on an IO thread with results on the main thread, and a single Subscription field
 * keeps only the latest request alive.
 */
package com.dalbevik.goheng.business.report;

import android.content.Context;

import com.dalbevik.goheng.model.ReportChartModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MyOtherApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 逻辑封装层
 **/

public class ReportPresenter implements ReportContract.Presenter{

    private MyOtherApi myOtherApi;
    private ReportContract.View view;
    private Context context;
    private Subscription subscription;

    public ReportPresenter(Context context, ReportContract.View view) {
        this.context = context;
        this.view = view;
        // Registers itself with the view on construction.
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }
    @Override
    public void reqAll(String userId,int pageSize,int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 5);
        map.put("userId", userId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        String paramString = RequestUtil.getParamString(map);
        myOtherApi = NetWorkMaster.getMyOtherApi();
        // An earlier request that is still running is unsubscribed first, so only the newest reply
        // reaches the view.
        if (subscription != null && ! subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        subscription = myOtherApi.getRepostChartData(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportChartObserver);

    }

    /**
     * On success, the body-fat records inside the response info go to the view's setExpandList;
     * any text given to showToast goes to the view's toastInfo.
     */
    ResponseMaster reportChartObserver = new ResponseMaster<ReportChartModel>() {
        @Override
        public void onSuccess(ReportChartModel baseResponse) {
            List<ReportChartModel.InfoBean.BodyfatsBean> bodyfats = baseResponse.getInfo().getBodyfats();
            view.setExpandList( bodyfats);
        }

        @Override
        public void showToast(String str) {
            view.toastInfo(str);
        }

    };

}
