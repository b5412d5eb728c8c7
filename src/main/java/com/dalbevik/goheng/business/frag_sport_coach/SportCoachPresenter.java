/*
 * Fetches nearby coaches page by page, getting the device location first when it has none. getData
 * resets page to 1 and load keeps it, and both go through loadData, which sends a request only
 * once lng and lat hold a fix. Otherwise loadData starts a one-shot Baidu location lookup, whose
 * listener stores the coordinates and calls loadData again, or answers showData(null) on failure.
 * page only moves forward when a reply carries exactly 9 items, so the next load asks for the
 * following page.
 */
package com.dalbevik.goheng.business.frag_sport_coach;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.model.SportCoachModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SportCoachPresenter implements SportCoachContract.Presenter {
    private SportCoachContract.View view;
    private Context context;
    /**
     * -1 in either coordinate means no fix yet; loadData tests for it to decide whether to locate
     * first.
     */
    private double lng = -1;
    private double lat = -1;
    /**
     * True while a lookup is pending; loadData calls made meanwhile are dropped, and the pending
     * fix's own loadData call serves them.
     */
    private boolean locating;
    private int page = 1;

    public SportCoachPresenter(Context context, SportCoachContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void getData() {
        // Example: pages 1 and 2 each returned 9, so page is 3; a refresh sends pageNum 1 again.
        page = 1;
        loadData();
    }

    @Override
    public void load() {
        loadData();
    }

    @Override
    public void start() {

    }

    private void loadData() {
        if (lng != -1 && lat != -1) {
            SportApi sportApi = NetWorkMaster.getSportApi();
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", 5);
            map.put("pageNum", page);
            map.put("lng", lng);
            map.put("lat", lat);
            String paramString = RequestUtil.getParamString(map);
            // The call runs on an IO thread and the reply arrives on the main thread, where
            // showData touches views.
            sportApi.CoachList(paramString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseMaster<SportCoachModel>() {
                        @Override
                        public void onSuccess(SportCoachModel baseResponse) {
                            LogUtil.e("2222222"+baseResponse.toString());
                            view.showData(baseResponse.getInfo());
                            // Advances after showData; a short page of 5 leaves page unchanged,
                            // and the fragment has already turned load-more off.
                            if (baseResponse.getInfo() != null && baseResponse.getInfo().size() == 9)
                                page++;
                            LogUtil.e(baseResponse.toString());
                        }

                        @Override
                        public void showToast(String msg) {
                            view.toastInfo(msg);
                        }
                    });
        } else if (!locating) {
            // Set before loc so that calls made before the fix arrives can't start a second
            // client.
            locating = true;
            loc();
        }
    }

    private void loc() {
        final LocationClient locationClient = new LocationClient(BaseApplication.appInstance);
        LocationClientOption locationClientOption = new LocationClientOption();
        // 设置定位精度
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setCoorType("bd09ll"); // 设置坐标类型
        locationClientOption.setScanSpan(1000);// 设置定位间隔时间
        locationClientOption.setIsNeedAddress(true);// 设置是否需要地址
        locationClientOption.setOpenGps(true);// 设置是否打开gps
        locationClientOption.setLocationNotify(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setIsNeedLocationPoiList(true);
        locationClientOption.setIgnoreKillProcess(false);
        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationClientOption);
        BDLocationListener bdLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                int locType = bdLocation.getLocType();
                // Only GPS, network, offline and cached fixes count as success; any other result
                // code is a failure.
                if (locType != BDLocation.TypeGpsLocation
                        && locType != BDLocation.TypeNetWorkLocation
                        && locType != BDLocation.TypeOffLineLocation
                        && locType != BDLocation.TypeCacheLocation) {
                    // The client is stopped on the first callback either way, so it does not keep
                    // scanning.
                    locationClient.stop();
                    locating = false;
                    // The fragment treats null as an empty answer: its spinner stops and load-more
                    // turns off.
                    view.showData(null);
                    return;
                }
                lng = bdLocation.getLongitude();
                lat = bdLocation.getLatitude();
                locationClient.stop();
                locating = false;
                // Retries with the page as it stands, so a refresh or load that waited on the fix
                // goes ahead.
                loadData();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        };
        locationClient.registerLocationListener(bdLocationListener);
        locationClient.start();
    }
}
