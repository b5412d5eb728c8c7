/*
 * Loads one coach's details for the view it is given. Construction alone starts the work: it
 * registers itself with the view and calls start, which calls getData. The request runs on an IO
 * thread, and its result or error message is delivered to the view on the main thread.
 */
package com.dalbevik.goheng.business.coachdetails;

import android.content.Context;

import com.dalbevik.goheng.model.CoachDetailsModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoachDetailsPresenter implements CoachDetailsContract.Presenter{

    private Context context;
    private CoachDetailsContract.View view;

    private int coachId;



    public CoachDetailsPresenter(Context context, CoachDetailsContract.View view,int coachId) {
		this.context = context;
		this.view = view;
        this.coachId = coachId;
		// setPresenter runs before start, so the view already holds this presenter when the
		// request begins.
		view.setPresenter(CoachDetailsPresenter.this);
        start();

    }

    /**
     * 获取详情信息
     */
    @Override
    public void getData() {

        SportApi sportApi = NetWorkMaster.getSportApi();
        HashMap<String,Object> params = new HashMap<>();
        // The parameter map, holding type 7 and the coach id, is turned into one string by
        // RequestUtil.getParamString and sent as the request's only argument.
        params.put("type",7);
        params.put("coachId",coachId);
        String sign = RequestUtil.getParamString(params);
        sportApi.CoachDetails(sign).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseMaster<CoachDetailsModel>() {
            @Override
            public void onSuccess(CoachDetailsModel baseResponse) {

                LogUtil.e(baseResponse.toString());
                view.showData(baseResponse);

            }

            @Override
			public void showToast(String msg) {
				view.toastInfo(msg);
			}
        });

    }

    @Override
    public void start() {

        getData();

    }


}
