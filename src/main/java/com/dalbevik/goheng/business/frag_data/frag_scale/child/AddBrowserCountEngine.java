/*
 * Reports one view of a news item to the server. addCount puts a fixed type of 4 and the item's
 * row id into a map and turns it into a request string with RequestUtil. It sends the request
 * through MyOtherApi on an IO thread and observes the reply on the main thread, where both
 * callbacks do nothing, so callers get no result or error back.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child;

import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MyOtherApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBrowserCountEngine {
    private static AddBrowserCountEngine instance = null;

    /**
     * Creates the shared instance on first use; the null check and the creation both sit inside a
     * lock on the class, so two threads cannot each build one.
     */
    public static AddBrowserCountEngine getInstance() {
        synchronized (AddBrowserCountEngine.class) {
            if (instance == null) {
                instance = new AddBrowserCountEngine();
            }
        }
        return instance;
    }

    public void addCount(int rowId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("type", 4);
        params.put("rowId", rowId);
        String paramString = RequestUtil.getParamString(params);

        MyOtherApi myOtherApi = NetWorkMaster.getMyOtherApi();
        myOtherApi.addBrowserCount(paramString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<BaseResponse>() {

                    @Override
                    public void showToast(String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }
                });
    }
}
