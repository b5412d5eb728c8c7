/*
 * Runs searches for the search screen against the sport API, using a device location from the
 * Baidu location SDK, and keeps a local query history through SearchDataOperator. Construction
 * wires the presenter into the view and calls start, which begins a location fix and shows the
 * stored history. A search goes out only once the location callback has set both coordinates;
 * otherwise it restarts location and asks the user to retry. Each successful search records the
 * query, refreshes the history and then shows the results.
 */
package com.dalbevik.goheng.business.search;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.dao.SearchDataOperator;
import com.dalbevik.goheng.model.SearchModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter implements SearchContract.Presenter {

    private Activity context;
    private SearchContract.View view;

    private SearchDataOperator dataOperator;

    /**
     * -1 means no fix has arrived yet; getData requires both values to differ from -1.
     */
    private double lng = -1;
    private double lat = -1;

    public SearchPresenter(Activity context, SearchContract.View view) {
        this.context = context;
        this.view = view;

        // The view holds its presenter before start runs, so it can forward input as soon as
        // construction ends.
        view.setPresenter(this);
        start();
    }

    @Override
    public void getData(final String content) {
        if (lng != -1 && lat != -1) {
            SportApi sportApi = NetWorkMaster.getSportApi();
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", 1);
            params.put("searchName", content);
            params.put("pageNum", 1);
            params.put("lng", lng);
            params.put("lat", lat);

            String paramString = RequestUtil.getParamString(params);

            // The request runs on an IO thread and the callbacks run on the main thread, so they
            // can update views directly.
            sportApi.Search(paramString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseMaster<SearchModel>() {
                        @Override
                        public void onSuccess(SearchModel baseResponse) {
                            // Only successful searches enter the history, and the list is read
                            // back from storage after the insert so the new entry shows up.
                            dataOperator.insert(content);
                            view.showHistory(dataOperator.getAddrFromDB());
                            view.showData(baseResponse);
                        }

                        @Override
                        public void showToast(String s) {
                            view.toastInfo(s);
                        }
                    });
        } else {
            // Starts a fresh location request; nothing repeats this query, so the user has to
            // search again once a fix arrives.
            loc();
            view.toastInfo("正在定位..请重试");
        }

    }

    @Override
    public void delAll() {
        dataOperator.deleteData();
        // Passes null rather than an empty list to clear the shown history.
        view.showHistory(null);
    }

    @Override
    public void del(String content) {
        dataOperator.deleteData(content);
        view.showHistory(dataOperator.getAddrFromDB());
    }

    @Override
    public void start() {
        loc();

        // The history store exists only from this point on; del, delAll and the success path of
        // getData all depend on it.
        dataOperator = new SearchDataOperator(context);
        view.showHistory(dataOperator.getAddrFromDB());
    }

    private void loc() {

        // 声明LocationClient类
        final LocationClient locationClient = new LocationClient(BaseApplication.appInstance);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Interval between periodic fixes; the listener stops the client after its first result,
        // so in practice a single fix is taken.
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        // 注册监听函数
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lng = bdLocation.getLongitude();
                lat = bdLocation.getLatitude();
                // Stopping after the first result makes each loc call a one-shot lookup.
                locationClient.stop();
            }

        });
        // 开启定位
        locationClient.start();
    }

}
