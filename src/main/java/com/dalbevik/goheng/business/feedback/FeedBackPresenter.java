/*
 * Validates and submits user feedback. The constructor registers itself with the view and calls
 * start, which loads the member id from shared preferences. reqSubmit checks the content and phone
 * and then posts a parameter map through MineApi on an IO thread. The reply arrives on the main
 * thread: success toasts the server message and finishes the activity, and failures only toast.
 */
package com.dalbevik.goheng.business.feedback;

import android.app.Activity;
import android.text.TextUtils;

import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    private FeedBackContract.View view;
    private Activity context;
    /**
     * This starts at -1 and is replaced in start() by the stored login member id, and reqSubmit
     * sends whatever value is held.
     */
    private int memberId=-1;

    public FeedBackPresenter(Activity context,FeedBackContract.View view) {
        this.context=context;
        this.view = view;
        view.setPresenter(this);
        start();
    }


    @Override
    public void start() {
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance();
        memberId = spUtil.getInt(SPKey.LOGIN_RESULT.memberId);
    }

    @Override
    public void reqSubmit(String Phone, String content) {
        // Content is checked before the phone, so when both are bad only the empty-content message
        // appears.
        if (TextUtils.isEmpty(content)) {
            view.toastInfo("内容不能为空");
        } else if (!ConvertUtil.isMobileNO(Phone)) {
            view.toastInfo("请输入正确的电话");
        } else {
            MineApi mineApi = NetWorkMaster.getMineApi();
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", 6);
            params.put("memberId", memberId);
            params.put("mobilePhoneNo", Phone);
            params.put("suggestionInfo", content);
            // RequestUtil turns the map into one string, which is passed as the only baseMine
            // argument.
            String json = RequestUtil.getParamString(params);
            mineApi.baseMine(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseMaster<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            view.toastInfo(baseResponse.getMessage());
                            // The screen is closed only after a successful reply, so a failure
                            // message leaves the entered text in place.
                            context.finish();
                        }

                        @Override
                        public void showToast(String msg) {
                            view.toastInfo(msg);
                        }
                    });
        }
    }

}
