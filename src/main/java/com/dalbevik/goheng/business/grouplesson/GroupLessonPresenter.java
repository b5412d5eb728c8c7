/*
 * Loads missions for the stored member. The constructor registers itself with the view and calls
 * start, which reads memberId from shared preferences and then calls refreshData. That method
 * builds a parameter map, sends it through OrderApi.getMission on an IO thread, and passes the
 * model or a message back to the view on the main thread.
 */
package com.dalbevik.goheng.business.grouplesson;

import android.content.Context;

import com.dalbevik.goheng.model.MissionModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.OrderApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupLessonPresenter implements GroupLessonContract.Presenter {

    private GroupLessonContract.View view;
    private Context context;

    /**
     * This stays -1 until start reads the stored id, so refreshData called before start would send
     * -1.
     */
    private int memberId = -1;

    public GroupLessonPresenter(Context context, GroupLessonContract.View view) {
        this.context = context;
        this.view = view;
        // The view gets its presenter before start sends any request.
        this.view.setPresenter(this);
        start();
    }

    @Override
    public void refreshData() {
        OrderApi api = NetWorkMaster.getOrderApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("memberId", memberId);
        String param = RequestUtil.getParamString(map);
        // The request runs on an IO thread, and the callbacks run on the main thread so the view
        // may touch widgets.
        api.getMission(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<MissionModel>() {
                    @Override
                    public void onSuccess(MissionModel missionModel) {
                        view.showData(missionModel);
                        LogUtil.e(missionModel.toString());
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                });
    }

    @Override
    public void start() {
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        // The id must be read before refreshData so that the request carries it.
        memberId = instance.getInt(SPKey.LOGIN_RESULT.memberId);
        refreshData();
    }

}
