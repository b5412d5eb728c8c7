/*
 * Loads a class list over the network for the view and opens a details screen when an item is
 * tapped. The constructor hands this presenter back to the view through setPresenter, and start
 * requests index 0. getData builds a parameter map and runs the request on an IO thread. It then
 * delivers either the result, together with the index it was asked for, or an error message to the
 * view on the main thread.
 */
package com.dalbevik.goheng.business.frag_class;

import android.content.Context;
import android.content.Intent;

import com.dalbevik.goheng.business.classdetails.ClassDetailsActivity;
import com.dalbevik.goheng.model.ClassListModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.ActiveApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassPresenter implements ClassContract.Presenter {

    public static final String TAG = "ClassPresenter";
    private Context context;
    private ClassContract.View mView;

    /**
     * The view gets this presenter back during construction, so the view must be ready to accept
     * setPresenter at that point.
     */
    public ClassPresenter(ClassContract.View v, Context c) {
        mView = v;
        context = c;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getData(0);
    }

    @Override
    public void getData(final int index) {

        ActiveApi activeApi = NetWorkMaster.getActiveApi();

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        // index is sent as dateEvolve and is also captured by the callback, so showData is told
        // which index the response belongs to.
        params.put("dateEvolve", index);
        String paramsString = RequestUtil.getParamString(params);

        activeApi.classList(paramsString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<ClassListModel>() {
                    @Override
                    public void onSuccess(ClassListModel baseResponse) {
                        mView.showData(baseResponse, index);
                        LogUtil.e(baseResponse.toString());
                    }

                    @Override
                    public void showToast(String info) {
                        mView.toastInfo(info);
                    }
                });

    }


    @Override
    public void onClickItem(int position) {
        LogUtil.e("position---" + position);
        // position is only logged; the details screen is started with no extras, so nothing about
        // the tapped item reaches it.
        Intent i = new Intent(context, ClassDetailsActivity.class);
        context.startActivity(i);
    }

}
