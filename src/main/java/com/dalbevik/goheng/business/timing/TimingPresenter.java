/*
 * Submits the end of an exercise session to the sport API and reports the outcome back to the
 * view. The constructor registers itself with the view. stopExersice builds a parameter map,
 * serializes it, runs the request on the IO scheduler and delivers the result on the main thread
 * to one shared observer.
 */
package com.dalbevik.goheng.business.timing;

import android.content.Context;

import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimingPresenter implements TimingContract.Presenter {

    private TimingContract.View view;
    private Context context;

    public TimingPresenter(Context context,TimingContract.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stopExersice(int memberId, String showendtime, String totaltime) {
        SportApi sportApi = NetWorkMaster.getSportApi();
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",10);
        map.put("memberId",memberId);
        map.put("showendtime",showendtime);
        map.put("timespan",totaltime);
        String body = RequestUtil.getParamString(map);

        sportApi.stopExercise(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stopExerciseObsever);
    }

    /**
     * Success becomes stop(true); any message that ResponseMaster routes to showToast becomes
     * stop(false), which opens the activity's retry dialog.
     */
    private ResponseMaster<BaseResponse> stopExerciseObsever = new ResponseMaster<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse baseResponse) {
            view.stop(true);
        }

        @Override
        public void showToast(String msg) {
            view.stop(false);
        }
    };
}
