/*
 * Loads the current member's vouchers and hands them to the view. The constructor registers itself
 * with the view and calls start, which reads the member id stored under the login-result key in
 * shared preferences and then calls getData. getData encodes a map of type and member id, runs the
 * request on the IO scheduler and forwards results to the view on the main thread.
 */
package com.dalbevik.goheng.business.vouchers;

import android.content.Context;

import com.dalbevik.goheng.model.VouchersModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VouchersPresenter implements VouchersContract.Presenter {
    private Context context;
    private VouchersContract.View view;
    private int memberId;

    public VouchersPresenter(Context context, VouchersContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
        // Because start runs here, creating the presenter is enough to load the data.
        start();
    }

    @Override
    public void getData() {
        SportApi sportApi = NetWorkMaster.getSportApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        // memberId holds what start last read; as an int field it is 0 until then.
        map.put("memberId", memberId);
        String paramString = RequestUtil.getParamString(map);
        sportApi.Vouchers(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<VouchersModel>() {
                    @Override
                    public void onSuccess(VouchersModel baseResponse) {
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
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        memberId = sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);
        getData();
    }
}
