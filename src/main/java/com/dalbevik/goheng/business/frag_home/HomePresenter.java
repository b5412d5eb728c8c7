/*
 * Loads the home screen's data and pushes results to an attached HomeContract view. Each request
 * builds a parameter map, encodes it with RequestUtil, runs it on the RxJava io scheduler and
 * delivers the result on the Android main thread. setHomeData chains two filter requests, merges
 * them with a fixed local sort list, then loads the first page of studios through fillData. loc()
 * starts a Baidu location client and takes the first usable fix. It stores the longitude and
 * latitude in fields that later fillData calls send, persists them with the city and address, and
 * reports the city. Callbacks check the contract for null because detachView may run before a
 * response arrives.
 */
package com.dalbevik.goheng.business.frag_home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.ChannelEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterData;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterTwoEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.TravelingEntity;
import com.dalbevik.goheng.model.HomeBannerModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SearchApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePresenter {
    /**
     * Set by attachView and cleared by detachView. Asynchronous callbacks must test it before use.
     */
    private HomeContract homeContract;
    /**
     * Both start at 0.0 and stay there until loc() receives a usable fix. fillData sends whatever
     * values they hold at call time.
     */
    private double lng, lat; // 经纬度

    public void attachView(HomeContract homeContract) {
        this.homeContract = homeContract;
    }

    public void detachView() {
        this.homeContract = null;
    }

    /**
     * Requests the banner with type 11. The result is forwarded only if a view is still attached.
     */
    public void setBannerData() {
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("type", 11);
        String param = RequestUtil.getParamString(hmp);
        NetWorkMaster.getSportApi().Banner(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<HomeBannerModel>() {
                    @Override
                    public void onSuccess(HomeBannerModel baseResponse) {
                        if (homeContract != null) {
                            homeContract.setBanner(baseResponse);
                        }
                    }

                    @Override
                    public void showToast(String msg) {
                        if (homeContract != null) {
                            homeContract.toastInfo(msg);
                        }
                    }
                });
    }

    /**
     * 设置首页数据
     */
    public void setHomeData(final String city) {
        // Requires attachView to have been called first, because the contract is used here without
        // a null check.
        homeContract.showProgressDialog();
        final SearchApi searchApi = NetWorkMaster.getSearchApi();
        // Shared by both chained requests: the first response fills the category, and the second
        // fills sorts and filters.
        final FilterData filterData = new FilterData();
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("type", 1);
        hmp.put("city", AppUtils.CityToCode(city));
        String param = RequestUtil.getParamString(hmp);
        // The TypeFilter request (type 0) is sent only after NearFilter emits. If NearFilter
        // fails, the error goes straight to the subscriber and the second request is never made.
        searchApi.NearFilter(param).flatMap(new Func1<FilterTwoEntity, Observable<FilterEntity>>() {
            @Override
            public Observable<FilterEntity> call(FilterTwoEntity filterTwoEntity) {
                filterData.setCategory(filterTwoEntity.getDic());
                HashMap<String, Object> hmp = new HashMap<>();
                hmp.put("type", 0);
                hmp.put("city", AppUtils.CityToCode(city));
                String param = RequestUtil.getParamString(hmp);
                return searchApi.TypeFilter(param);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(new Action0() {
                    @Override
                    public void call() {
                        if (homeContract != null) {
                            homeContract.dismissProgressDialog();
                        }
                    }
                })
                .subscribe(new ResponseMaster<FilterEntity>() {
                    @Override
                    public void onSuccess(FilterEntity baseResponse) {
                        // The sort list comes from the server's types, while the filter list is
                        // the fixed local list from getFilterData().
                        filterData.setSorts(baseResponse.getTypes());
                        filterData.setFilters(getFilterData());
                        if (homeContract != null) {
                            homeContract.setHomeData(filterData);
                        }
                        // Loads page 1 with default arguments and isAdd false, only after the
                        // filter data has reached the view.
                        fillData(1,-1,0,"-1",city,-1,false);
                    }

                    @Override
                    public void showToast(String msg) {
                        if (homeContract != null) {
                            homeContract.toastInfo(msg);
                        }
                    }
                });
    }

    /**
     * 获取首页列表
     */
    public void fillData(int pageNum,int areaId, int studioType, String orderType,final String city, int distanceNum,final boolean isAdd) {

        // Sends one page of studios for the given city and filters, including the current lng/lat
        // fields. For example, pageNum 2 and areaId -1 are sent as the strings "2" and "-1", while
        // studioType goes in as an int. isAdd is passed unchanged to fillAdapter.
        SearchApi searchApi = NetWorkMaster.getSearchApi();
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("type", "3");
        hmp.put("pageNum", "" + pageNum); //页码
        hmp.put("areaCode", ""  + areaId); //区域
        hmp.put("distanceNum", "" + distanceNum); //距离
        hmp.put("city", AppUtils.CityToCode(city)); //位置城市
        hmp.put("studioType", studioType);
        hmp.put("orderType", orderType); //排序
        hmp.put("lng", lng); // 经纬度
        hmp.put("lat", lat);
        String param = RequestUtil.getParamString(hmp);
        searchApi.StudioList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<TravelingEntity>() {
                    @Override
                    public void onSuccess(TravelingEntity response) {
                        if (homeContract != null) {
                            homeContract.fillAdapter(response.getStudios(), isAdd);
                        }
                    }

                    @Override
                    public void showToast(String message) {
                        if (homeContract != null) {
                            homeContract.toastInfo(message);
                        }
                    }
                });
    }

    /**
     * 获取频道标签
     */
    public List<ChannelEntity> getChannelData() {
        // Builds a fixed, locally defined channel list with a name, an id and an icon per entry.
        // The list order is not id order: golf (id 5) comes after skating (id 15).
        List<ChannelEntity> list = new ArrayList<>();
        list.add(new ChannelEntity("健身", 2, R.drawable.home_channel_fitness));
        list.add(new ChannelEntity("游泳", 3, R.drawable.home_channel_swimming));
        list.add(new ChannelEntity("羽毛球", 4, R.drawable.home_channel_badminton));
        list.add(new ChannelEntity("篮球", 6, R.drawable.home_channel_basketball));
        list.add(new ChannelEntity("网球", 7, R.drawable.home_channel_tennis));
        list.add(new ChannelEntity("足球", 8, R.drawable.home_channel_football));
        list.add(new ChannelEntity("台球", 9, R.drawable.home_channel_billiards));
        list.add(new ChannelEntity("保龄球", 10, R.drawable.home_channel_bowling));
        list.add(new ChannelEntity("瑜伽", 11, R.drawable.home_channel_yoga));
        list.add(new ChannelEntity("舞蹈", 12, R.drawable.home_channel_dance));
        list.add(new ChannelEntity("马术", 13, R.drawable.home_channel_equestrian));
        list.add(new ChannelEntity("滑雪", 14, R.drawable.home_channel_skiing));
        list.add(new ChannelEntity("滑冰", 15, R.drawable.home_channel_skating));
        list.add(new ChannelEntity("高尔夫", 5, R.drawable.home_channel_golf));
        list.add(new ChannelEntity("练习场", 16, R.drawable.home_channel_practice));
        return list;
    }

    /**
     * Builds four fixed sort options with the codes "2" to "5", each with -1 as the third
     * argument. A new list is built on every call.
     */
    public static List<FilterEntity.TypesBean> getFilterData() {
        List<FilterEntity.TypesBean> list = new ArrayList<>();
        list.add(new FilterEntity.TypesBean("价格最低", "2", -1));
        list.add(new FilterEntity.TypesBean("价格最高", "3", -1));
        list.add(new FilterEntity.TypesBean("好评优先", "4", -1));
        list.add(new FilterEntity.TypesBean("离我最近", "5", -1));
        return list;
    }

    /**
     * Returns a one-element list holding a placeholder entry flagged as noData and carrying the
     * given height.
     */
    public static List<TravelingEntity.StudiosBean> getNoDataEntity(int height) {
        List<TravelingEntity.StudiosBean> list = new ArrayList<>();
        TravelingEntity.StudiosBean noDataEntity = new TravelingEntity.StudiosBean();
        noDataEntity.setNoData(true);
        noDataEntity.setHeight(height);
        list.add(noDataEntity);
        return list;
    }


    // 百度地图定位，获取经纬度和地址信息
    public void loc(){
        // A new client is created on every call and is stopped inside its own callback, so each
        // loc() call yields at most one handled fix.
        final LocationClient mLocClient = new LocationClient(BaseApplication.appInstance);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");
        // The 1000 ms scan span would repeat the fix every second, but the listener stops the
        // client after its first callback.
        locationOption.setScanSpan(1000);
        locationOption.setIsNeedAddress(true);//获取地址信息
        locationOption.setOpenGps(true); // 打开GPS
        locationOption.setLocationNotify(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setEnableSimulateGps(false);//不检测模拟位置
        mLocClient.setLocOption(locationOption);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location maps to type 0, which matches none of the four accepted types,
                // so the client stops without changing any state.
                int locType = bdLocation == null ? 0 : bdLocation.getLocType();
                if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                        && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                    mLocClient.stop();
                    return;
                }
                // From here on, fillData requests carry these coordinates instead of 0.0.
                lng = bdLocation.getLongitude();
                lat = bdLocation.getLatitude();
                // Coordinates are stored as strings by concatenation; for example, 116.4 becomes
                // "116.4".
                SharedPreferencesUtil.getInstance().putString("lng", lng + "");
                SharedPreferencesUtil.getInstance().putString("lat", lat + "");
                SharedPreferencesUtil.getInstance().putString("currentCity", bdLocation.getCity());
                SharedPreferencesUtil.getInstance().putString("detailedAddr", bdLocation.getAddrStr());
                // The client is stopped before notifying the view, so a slow view update cannot
                // overlap a further location callback.
                mLocClient.stop();
                if (homeContract != null) {
                    homeContract.setCity(bdLocation.getCity());
                }
            }
            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        // Starts the asynchronous location request. Results arrive only through the listener
        // registered above.
        mLocClient.start();// 开始定位
    }
}
