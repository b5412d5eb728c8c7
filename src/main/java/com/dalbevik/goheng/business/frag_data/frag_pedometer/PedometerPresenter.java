/*
 * Uploads today's step count from a local database, then fetches sport trip data for the user's
 * city and delivers it to the pedometer view. getSportTrip needs a city first. When none is
 * stored, it starts a location request whose callback saves city, longitude and latitude and then
 * re-enters getSportTrip. flatMap chains the upload and the trip request, so the trip request is
 * sent only after the upload reply arrives, and loadClose runs when the chain ends. A non-zero
 * upload status also fires a separate upload through upLoadStep.
 */
package com.dalbevik.goheng.business.frag_data.frag_pedometer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.custom.step.pojo.StepData;
import com.dalbevik.goheng.custom.step.utils.DbUtils;
import com.dalbevik.goheng.model.SportTripModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.DateUtils;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PedometerPresenter implements PedometerContract.Presenter {


    private PedometerContract.View view;
    private String city;
    private double lng;
    private double lat;
    private Context context;

    public PedometerPresenter(PedometerContract.View v, Context context) {
        view = v;
        this.context = context;

    }

    @Override
    public void start() {

    }

    @Override
    public void getSportTrip() {
        // With no city yet, the location callback stores city, lng and lat and calls back in here.
        // A fix without a city does not call back, so a later getSportTrip call locates again.
        if (TextUtils.isEmpty(city)) {
            loc();
        } else {
            view.loadOpen();
            SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
            // memberId is final so the flatMap callback can reuse it for the trip request.
            final int memberId = sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", 7);
            map.put("memberId", memberId);
            // routeNum is today's stored step count as a String, or "0" when no row matches today.
            map.put("routeNum", getSportStep(context, System.currentTimeMillis()));
            String paramsString = RequestUtil.getParamString(map);

            NetWorkMaster.getMyOtherApi().uploadstep(paramsString)
                    .flatMap(new Func1<BaseResponse, Observable<SportTripModel>>() {
                        @Override
                        public Observable<SportTripModel> call(BaseResponse baseResponse) {
                            // A non-zero status starts an extra upload, but the chain still goes
                            // on to the trip request; a status that is not numeric throws
                            // NumberFormatException and ends the chain in error.
                            if (Integer.parseInt(baseResponse.status) != 0) {
                                upLoadStep();
                            }
                            LogUtil.e("上传成功");
                            HashMap<String, Object> tripmap = new HashMap<>();
                            tripmap.put("type", 6);
                            tripmap.put("memberId", memberId);
                            // city, lng and lat are the values stored by the most recent location
                            // callback.
                            tripmap.put("city", city);
                            tripmap.put("lng", lng);
                            tripmap.put("lat", lat);
                            String paramsString = RequestUtil.getParamString(tripmap);

                            return NetWorkMaster.getMyOtherApi().sportTrip(paramsString);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .finallyDo(new Action0() {
                        @Override
                        public void call() {
                            // finallyDo runs after completion and after error alike, so every
                            // request started here ends with loadClose.
                            if (view != null) {
                                view.loadClose();
                            }
                        }
                    })
                    .subscribe(new ResponseMaster<SportTripModel>() {

                        @Override
                        public void onSuccess(SportTripModel sportTrip) {
                            LogUtil.e("--sportTrip onSuccess:" + sportTrip.toString());
                            if (view != null) {
                                view.showData(sportTrip);
                            }
                        }

                        @Override
                        public void showToast(String info) {
                            if (view != null) {
                                view.toastInfo(info);
                            }
                        }
                    });
        }
    }

    private void loc() {
        // A new client is built on each call, on the application instance rather than the
        // presenter's context.
        final LocationClient locationClient = new LocationClient(BaseApplication.appInstance);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates are requested in the bd09ll system, so the lng and lat later sent with the
        // trip request are in that system.
        locationClientOption.setCoorType("bd09ll");
        int span = 1000;
        // Asks for a fix every 1000 ms, but the listener stops the client in its first callback.
        locationClientOption.setScanSpan(span);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setOpenGps(true);
        locationClientOption.setLocationNotify(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setIsNeedLocationPoiList(true);
        locationClientOption.setIgnoreKillProcess(false);
        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationClientOption);

        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                city = bdLocation.getCity();
                lng = bdLocation.getLongitude();
                lat = bdLocation.getLatitude();
                // The stop comes before the city check, so the client is stopped whether or not a
                // city was found.
                locationClient.stop();
                if (!TextUtils.isEmpty(city)) {
                    // city is now non-empty, so getSportTrip takes its upload branch instead of
                    // locating again.
                    getSportTrip();
                } else if (view != null) {
                    view.loadClose();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        locationClient.start();
    }

    /**
     * Counts failed upLoadStep replies: the first failure sets it to 1 and retries, the second
     * sets it to 2 and stops; nothing here resets it, so later failures do not retry.
     */
    private int count = 0;

    /**
     * Sends the same step upload as getSportTrip but standalone, with a freshly read step count,
     * and reports nothing to the view.
     */
    public void upLoadStep() {
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        map.put("type", 7);
        map.put("memberId", sharedPreferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId));
        map.put("routeNum", getSportStep(context, System.currentTimeMillis()));
        String paramsString = RequestUtil.getParamString(map);
        NetWorkMaster.getMyOtherApi().uploadstep(paramsString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        LogUtil.e("上传成功");
                    }

                    @Override
                    public void showToast(String info) {
                        count++;
                        if (count < 2) {
                            upLoadStep();
                        }
                    }
                });
    }


    /**
     * Returns the step string of the stored row whose today field matches the date of
     * currentTimeMillis in yyyy-MM-dd form; if several rows match, the last one wins, and a null
     * list, no match or an empty step all give "0".
     */
    public String getSportStep(Context context, long currentTimeMillis) {
        // Creates the database on first use so getQueryAll has a helper to read from.
        if (DbUtils.getDbHelper() == null) {
            DbUtils.createDb(context, "jingzhi");
        }
        List<StepData> list = DbUtils.getQueryAll(StepData.class);
        String step = "0";
        for (int i = 0; list != null && i < list.size(); i++) {
            // The match is a text comparison, so rows must store today in the same yyyy-MM-dd
            // layout; letter case is ignored.
            if (DateUtils.format(new Date(currentTimeMillis), "yyyy-MM-dd")
                    .equalsIgnoreCase(list.get(i).getToday())) {
                step = list.get(i).getStep();
            }
        }
        if (TextUtils.isEmpty(step)) {
            step = "0";
        }
        return step;
    }
}
