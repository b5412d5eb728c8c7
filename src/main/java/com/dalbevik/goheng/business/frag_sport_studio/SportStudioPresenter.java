/*
 * Fetches nearby studios page by page for type 0, first getting the device location when it has
 * none; any other type gets an immediate showData(null). getData resets page to 1 and load keeps
 * it, and both go through loadData. Without a fix, loadData starts a one-shot Baidu location
 * lookup, whose listener stores lng and lat and calls loadData again with the same type, or
 * answers showData(null) on failure. page only moves forward when a reply carries exactly 9 items.
 */
package com.dalbevik.goheng.business.frag_sport_studio;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.model.SportStudioModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SportStudioPresenter implements SportStudioContract.Presenter {
    private SportStudioContract.View view;
    private Context context;
    /**
     * -1 means no fix yet; loadData checks both coordinates before sending a request.
     */
    private double lng = -1;
    private double lat = -1;
    /**
     * True while a lookup is pending; calls made meanwhile are dropped and served by the pending
     * fix's own loadData call.
     */
    private boolean locating;
    private int page = 1;

    public SportStudioPresenter(Context context, SportStudioContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void getData(int type) {
        // Example: after two full pages, page is 3; getData sends pageNum 1 again.
        page = 1;
        loadData(type);
    }

    @Override
    public void load(int type) {
        loadData(type);
    }

    @Override
    public void start() {

    }

    private void loadData(final int type) {
        // Only type 0 is fetched; for example, the fragment's default of -1 goes straight to
        // showData(null), which turns load-more off.
        if (type == 0) {
            if (lng != -1 && lat != -1) {
                SportApi sportApi = NetWorkMaster.getSportApi();
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", type);
                map.put("pageNum", page);
                map.put("lng", lng);
                map.put("lat", lat);
                String paramString = RequestUtil.getParamString(map);
                // The call runs on an IO thread and the reply arrives on the main thread, where
                // showData touches views.
                sportApi.StudioList(paramString)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseMaster<SportStudioModel>() {
                            @Override
                            public void onSuccess(SportStudioModel baseResponse) {
                                view.showData(baseResponse.getInfo());
                                // Advances after showData; a reply of 5 leaves page as it is.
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
                loc(type);
            }
        } else {
            view.showData(null);
        }

    }

    /**
     * type is captured so that the retry after the fix asks for the same list.
     */
    private void loc(final int type) {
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
                // The coordinates of a successful fix are kept for later pages and refreshes. No
                // new location is requested while neither value is -1.
                int locType = bdLocation.getLocType();
                // GPS, network, offline and cached fixes count as success; any other result code
                // is a failure.
                if (locType != BDLocation.TypeGpsLocation
                        && locType != BDLocation.TypeNetWorkLocation
                        && locType != BDLocation.TypeOffLineLocation
                        && locType != BDLocation.TypeCacheLocation) {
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
                // Retries with the captured type and the current page.
                loadData(type);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        };
        locationClient.registerLocationListener(bdLocationListener);
        locationClient.start();
    }
}
