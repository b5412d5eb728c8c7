/*
 * Uploads one set of scale measurements for the logged-in user and reports the result through the
 * view. uploadData builds a parameter map from the user, the device's MAC address, the current
 * time and the measured values. It sends the map on the IO scheduler, and the shared observer
 * turns the response into a toast on the main thread. start does nothing, so no data loads until
 * uploadData is called.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale;

import android.content.Context;

import com.dalbevik.goheng.model.LoginModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MyOtherApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.DateUtils;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNItemData;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScalePresenter implements ScaleContract.Presenter {

    private Context context;
    private ScaleContract.View view;
    private MyOtherApi myOtherApi;
    private Subscription subscription;

    /**
     * One observer shared by every upload: on success it shows a fixed success text plus the
     * server message, and on failure a fixed failure text plus the error message.
     */
    ResponseMaster reportScaleDataObserver = new ResponseMaster<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse baseResponse) {
            ScalePresenter.this.view.toastInfo("上传成功" + baseResponse.getMessage());
        }

        @Override
        public void showToast(String msg) {
            ScalePresenter.this.view.toastInfo("上传失败" + msg);
        }
    };

    public ScalePresenter(Context context, ScaleContract.View view) {
        this.context = context;
        this.view = view;
        // Registers itself with the view, so a View must exist before the presenter is built.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * loginModel and bleDevice must be non-null, since their getters are called straight away.
     */
    public void uploadData(LoginModel loginModel, List<QNItemData> listData, QNBleDevice bleDevice) {
        HashMap<String, Object> map = new HashMap<>();
        // type 0 and the current date and time go with every upload.
        map.put("type", 0);
        map.put("userId", loginModel.getUserId() + "");
        map.put("measureTime", DateUtils.getDateAndTime());
        map.put("onlynum", bleDevice.getMac());
        // The values are matched to keys by position, so listData must arrive in this order; item
        // 0 becomes weight and item 2 becomes bodyfat, and more than ten items throws
        // ArrayIndexOutOfBoundsException.
        String[] keyNew = {"weight", "bmi", "bodyfat", "water", "bmr", "subfat", "visfat", "muscle", "bone", "protein"};
        for (int i = 0; i < listData.size(); i++) {
            // Values are sent as strings; a list shorter than ten leaves the later keys out of the
            // map.
            map.put(keyNew[i], listData.get(i).value + "");
        }
        //性别
        map.put("gender",loginModel.getGender());
        //身高
        map.put("height",loginModel.getHeight()+"");
        //年龄
        map.put("birthday",loginModel.getAge());

        // The whole map, including gender, height and birthday from the login model, is encoded
        // into one parameter string.
        String param = RequestUtil.getParamString(map);
        myOtherApi = NetWorkMaster.getMyOtherApi();
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        // Network work runs on the IO scheduler, and the shared observer is called on the main
        // thread so it can update the view.
        myOtherApi.uploadData(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(reportScaleDataObserver);
    }
}
