/*
 * Loads one class's details over the network and, once they have arrived, opens the payment screen
 * with them. The constructor registers itself with the view and calls start, so creating the
 * presenter already sends the request. The response is stored in detailsModel, which signUp needs.
 */
package com.dalbevik.goheng.business.classdetails;

import android.content.Context;
import android.content.Intent;

import com.dalbevik.goheng.business.classpay.ClassPayActivity;
import com.dalbevik.goheng.model.ClassDetailsModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.ActiveApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassDetailsPresenter implements ClassDetailsContract.Presenter {
    private Context context;
    private ClassDetailsContract.View view;
    private int activeId;
    /**
     * Null until the first successful response and replaced by each later one.
     */
    private ClassDetailsModel detailsModel;

    public ClassDetailsPresenter( Context context, ClassDetailsContract.View view, int activeId) {
        this.context = context;
        this.view = view;
        this.activeId = activeId;

        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        getData();
    }

    @Override
    public void getData() {
        ActiveApi activeApi = NetWorkMaster.getActiveApi();
        HashMap<String,Object> map=new HashMap<>();
        map.put("type", 1);
        map.put("activeId", activeId);
        // The map holds type 1 and the active id and is encoded into one parameter string for the
        // request.
        String paramString = RequestUtil.getParamString(map);
        activeApi
                .classDetails(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<ClassDetailsModel>() {
                    @Override
                    public void onSuccess(ClassDetailsModel baseResponse) {
                        detailsModel=baseResponse;
                        view.setData(baseResponse);
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                });
    }

    @Override
    public void signUp() {
        // Until the details have loaded there is nothing to pay for.
        if (detailsModel == null) {
            return;
        }
        Intent intent=new Intent(context,ClassPayActivity.class);
        // ClassPayActivity reads this back with getSerializableExtra under the same "data" key.
        intent.putExtra("data",detailsModel);
        context.startActivity(intent);
    }
}
