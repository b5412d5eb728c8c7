/*
 * Fetches the timed sport result for the logged-in member and passes it to an attached view.
 * attachView must run before getSportResult, which shows progress at once and then sends the
 * request. The request runs on an IO thread and its result is handled on the main thread. Each
 * later callback checks the view for null, so once detachView has run, late results and errors are
 * dropped.
 */
package com.dalbevik.goheng.business.timingresult;

import com.dalbevik.goheng.model.TimingResultModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TimingResultPresent {

    /**
     * Null until attachView is called and again after detachView.
     */
    private TimingResultContract view;

    public void attachView(TimingResultContract view) {
        this.view = view;
    }

    public void getSportResult() {
        // There is no null check here, so calling this before attachView throws a
        // NullPointerException.
        view.showProgressDialog();
        SportApi sportApi = NetWorkMaster.getSportApi();
        HashMap<String, Object> map = new HashMap<>();
        // The request carries fixed type and orderType values plus the member id from the stored
        // login result, and RequestUtil turns them into one parameter string.
        map.put("type", 12);
        map.put("memberId", SharedPreferencesUtil.getInstance().getInt(SPKey.LOGIN_RESULT.memberId));
        map.put("orderType", 4);
        String string = RequestUtil.getParamString(map);
        // The request runs on an IO thread while the view callbacks run on the main thread, and
        // finallyDo hides the dialog after success and after error alike.
        sportApi.getSportResult(string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(new Action0() {
                    @Override
                    public void call() {
                        // the view may already be detached when the request ends
                        if (view != null) {
                            view.dismissProgressDialog();
                        }
                    }
                })
                .subscribe(new ResponseMaster<TimingResultModel>() {
                    @Override
                    public void onSuccess(TimingResultModel timingResultModel) {
                        if (view != null) {
                            view.showData(timingResultModel);
                        }
                        // Logs the model even when no view is attached.
                        LogUtil.e(timingResultModel.toString());
                    }

                    @Override
                    public void showToast(String errorMsg) {
                        // The error text reaches the user only while a view is still attached.
                        if (view != null) {
                            view.toastInfo(errorMsg);
                        }
                    }
                });
    }

    public void detachView(){
        view = null;
    }
}
