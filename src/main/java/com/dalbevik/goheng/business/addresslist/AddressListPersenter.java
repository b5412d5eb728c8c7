/*
 * Backs the address list screen by calling the member API and pushing results to the view.
 * Construction registers with the view and runs start, which reads the logged-in memberId from
 * shared preferences before the first list load, since list requests carry it. Delete and reqDef
 * each reload the whole list after success, and add and edit open the address form, whose changes
 * the activity picks up by reloading on restart.
 */
package com.dalbevik.goheng.business.addresslist;

import android.app.Activity;
import android.content.Intent;

import com.dalbevik.goheng.business.addAddress.AddAdderssActivity;
import com.dalbevik.goheng.model.AddressModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressListPersenter implements AddressListContract.Presenter {

    private Activity context;
    private AddressListContract.View view;
    private int memberId;

    public AddressListPersenter(Activity context, AddressListContract.View view) {
       this.context = context;
        this.view = view;
        view.setPresenter(this);
        start();
    }


    @Override
    public void reqadd() {
        Intent intent = new Intent(context, AddAdderssActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void reqDel(int rowId) {
        // Sends request type 3 with the given row id through baseMine; on success it toasts the
        // server message and refreshes the whole list rather than removing the row locally.
        MineApi mineApi = NetWorkMaster.getMineApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",3);
        map.put("rowId", rowId);
        String paramString = RequestUtil.getParamString(map);
        mineApi.baseMine(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        view.toastInfo(baseResponse.getMessage() );
                        getDataForHttp();
                    }

                    @Override
                    public void showToast(String msg) {
                        // Messages that ResponseMaster routes to showToast go straight to the
                        // view's toast.
                        view.toastInfo( msg );
                    }
                });
    }

    @Override
    public void reqEdit(AddressModel.InfoBean bean) {
        Intent intent = new Intent(context, AddAdderssActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isEdit", true);
        context.startActivity(intent);
    }

    @Override
    public void reqDef(int rowId) {
        // The progress dialog opens before the request and is closed in onCompleted.
        view.showProgressDialog();
        MineApi mineApi = NetWorkMaster.getMineApi();
        HashMap<String, Object> map = new HashMap<>();
        // Type 11 carries both the row id and the memberId read in start; success toasts the
        // server message and reloads the list.
        map.put("type", 11);
        map.put("rowId", rowId);
        map.put("memberId", memberId);
        String paramString = RequestUtil.getParamString(map);
        mineApi.baseMine(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        view.toastInfo(baseResponse.getMessage());
                        getDataForHttp();
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void start() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        // Must run before getDataForHttp, because memberId is copied into each request map at the
        // time of the call.
        memberId = sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);
        getDataForHttp();
    }

    @Override
    public void getDataForHttp() {
        MineApi mineApi = NetWorkMaster.getMineApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("memberId", memberId);
        String paramString = RequestUtil.getParamString(map);
        mineApi.addressList(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<AddressModel>() {
                    @Override
                    public void onSuccess(AddressModel baseResponse) {
                        // Hands the whole model to the view, which replaces the adapter's data
                        // with its info list.
                        view.setData(baseResponse);
                        LogUtil.e(baseResponse.toString());
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo( msg );
                    }
                });
    }
}
