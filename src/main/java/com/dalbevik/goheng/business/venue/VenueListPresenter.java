/*
 * Loads the data behind the venue list screen and pushes it to an attached VenueListContract.
 * loc() takes one location fix with the Baidu SDK and keeps lat/lng for later list requests. It
 * saves them, with city and address, to SharedPreferences, then calls setCity. setHomeData chains
 * two filter requests into one FilterData, then loads page 1 through fillData, which the view also
 * uses for later pages. Requests run on the io scheduler and deliver on the main thread. Every
 * view call made from a response or location callback first checks for a detached (null) view.
 */
package com.dalbevik.goheng.business.venue;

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

public class VenueListPresenter {

    /**
     * Null between detachView and the next attachView; response callbacks then skip the view.
     */
    private VenueListContract contract;//venue 列表  venue

    /**
     * 0.0 until a successful fix. fillData sends whatever is held, so without any fix the list
     * request carries 0.0 for both.
     */
    private  double lat; // 纬度
    private  double lng; // 经度

    public void attachView(VenueListContract contract){
        this.contract = contract;
    }
    public void detachView(){
        this.contract = null;//置空
    }

    /**
     * 填充筛选热区数据
     * @param city
     */
    public void setHomeData(final String city, final int studioType){
        // Requires attachView first, since this call reads contract directly.
        contract.showProgressDialog();

        final SearchApi searchApi= NetWorkMaster.getSearchApi();
        final FilterData filterData = new FilterData();

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("city", AppUtils.CityToCode(city));
        String paramString = RequestUtil.getParamString(map);

        // flatMap starts TypeFilter only after NearFilter emits, so the categories are set before
        // the types arrive, and one subscriber receives the final result.
        searchApi.NearFilter(paramString).flatMap(new Func1<FilterTwoEntity, Observable<FilterEntity>>() {
            @Override
            public Observable<FilterEntity> call(FilterTwoEntity entity) {
                // NearFilter's dictionary entries become the category menu; the activity reads
                // each one's area code when it is clicked.
                filterData.setCategory(entity.getDic());

                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 0);
                map.put("city", AppUtils.CityToCode(city));
                String paramString = RequestUtil.getParamString(map);
                return searchApi.TypeFilter(paramString);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the chain ends in either success or failure, so the dialog
                        // closes after either outcome.
                        if(contract!=null){
                            contract.dismissProgressDialog();//关闭加载
                        }

                    }
                })
                .subscribe(new ResponseMaster<FilterEntity>() {
                    @Override
                    public void onSuccess(FilterEntity filterEntity) {
                        // TypeFilter's types go in as sorts; the order options are always the
                        // fixed local list from getFilterData.
                        filterData.setSorts(filterEntity.getTypes());
                        filterData.setFilters(getFilterData());
                        if(contract!=null){
                            contract.setHomeData(filterData);
                        }
                        // 加载第一页场馆列表
                        fillData(1, -1, studioType, "-1", city, -1, false);
                    }

                    @Override
                    public void showToast(String msg) {
                        if(contract!=null){
                            contract.toastInfo(msg);
                        }
                    }
                });
    }


    /**
     * 填充数据
     * @param pageNum
     * @param categoryType
     * @param studioType
     * @param orderType
     */
    public void fillData(int pageNum, int categoryType, final int studioType, String orderType, final String city, int disVal, final boolean isAdd) {

        SearchApi searchApi= NetWorkMaster.getSearchApi();

        HashMap<String, Object> map = new HashMap<>();
        // All values except studioType, lng and lat are sent as strings; categoryType carries the
        // activity's areaId.
        map.put("type", "3");
        map.put("pageNum", ""+pageNum);
        map.put("areaCode", ""+categoryType);

        map.put("distanceNum", ""+disVal);
        map.put("city", AppUtils.CityToCode(city));
        map.put("studioType", studioType);
        map.put("orderType", orderType);
        // lng/lat are the presenter's fields, set by the last fix in loc().
        map.put("lng",lng);
        map.put("lat", lat);

        String paramString = RequestUtil.getParamString(map);

        searchApi.StudioList(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<TravelingEntity>() {
                    @Override
                    public void onSuccess(TravelingEntity baseResponse) {
                        if(contract!=null){
                            // getStudios may be null; fillAdapter treats null as the last page
                            // and, on a first page, as no data.
                            contract.fillAdapter(baseResponse.getStudios(), isAdd);
                        }
                    }

                    @Override
                    public void showToast(String msg) {
                        if(contract!=null){
                            contract.toastInfo(msg);
                        }
                    }
                });
    }


    /**
     * 获取首页频道数据 记得:icon
     *
     * @return
     */
    public List<ChannelEntity> getChannelData() {
        // Type ids are fixed here and not in list order; for example, the entry with id 5 comes
        // after the one with id 15.
        List<ChannelEntity> channelList = new ArrayList<>();
        channelList.add(new ChannelEntity("健身", 2, R.drawable.home_channel_fitness));
        channelList.add(new ChannelEntity("游泳", 3, R.drawable.home_channel_swimming));
        channelList.add(new ChannelEntity("羽毛球", 4, R.drawable.home_channel_badminton));
        channelList.add(new ChannelEntity("篮球", 6, R.drawable.home_channel_basketball));
        channelList.add(new ChannelEntity("网球", 7, R.drawable.home_channel_tennis));
        channelList.add(new ChannelEntity("足球", 8, R.drawable.home_channel_football));
        channelList.add(new ChannelEntity("台球", 9, R.drawable.home_channel_billiards));
        channelList.add(new ChannelEntity("保龄球", 10, R.drawable.home_channel_bowling));
        channelList.add(new ChannelEntity("瑜伽", 11, R.drawable.home_channel_yoga));
        channelList.add(new ChannelEntity("舞蹈", 12, R.drawable.home_channel_dance));
        channelList.add(new ChannelEntity("马术", 13, R.drawable.home_channel_equestrian));
        channelList.add(new ChannelEntity("滑雪", 14, R.drawable.home_channel_skiing));
        channelList.add(new ChannelEntity("滑冰", 15, R.drawable.home_channel_skating));
        channelList.add(new ChannelEntity("高尔夫", 5, R.drawable.home_channel_golf));
        channelList.add(new ChannelEntity("练习场", 16, R.drawable.home_channel_practice));
        return channelList;
    }

    /**
     * 获取筛选icon 价格等
     *
     * @return
     */
    public static List<FilterEntity.TypesBean> getFilterData() {
        // Built fresh on each call, so these order options are the same for every city.
        List<FilterEntity.TypesBean> list = new ArrayList<>();
        list.add(new FilterEntity.TypesBean("价格最低"	, "2", -1));
        list.add(new FilterEntity.TypesBean("价格最高", "3", -1));
        list.add(new FilterEntity.TypesBean("好评优先", "4", -1));
        list.add(new FilterEntity.TypesBean("离我最近", "5", -1));
        return list;
    }


    /**
     * 获取无数据显示
     * @return
     */
    public static List<TravelingEntity.StudiosBean> getNoDataEntity(int height) {
        // One entry flagged noData, with the height the caller passes, so the adapter gets a
        // single placeholder row instead of venues.
        List<TravelingEntity.StudiosBean> list = new ArrayList<>();
        TravelingEntity.StudiosBean entity = new TravelingEntity.StudiosBean();
        entity.setNoData(true);
        entity.setHeight(height);
        list.add(entity);
        return list;
    }

    /**
     * 定位当前位置，完成后通知界面加载数据
     */
    public void loc(){
        // 定位
        final LocationClient locationClient = new LocationClient(BaseApplication.appInstance);
        LocationClientOption option = new LocationClientOption();
//可选，设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
//可选，设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000);
//可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
//可选，设置是否使用gps
        option.setOpenGps(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
//可选，设置是否需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
//可选，设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);
//可选，设置是否在stop的时候杀死定位SDK的进程
        option.setIgnoreKillProcess(false);
//可选，设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
//可选，设置是否允许模拟GPS结果
        option.setEnableSimulateGps(false);
        // Scan span is 1000 ms, but the listener stops the client in its first callback, so only
        // one result is used.
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {//定位成功回调信息，处理后 将获取的城市名放入 sharedPre
                int locType = bdLocation.getLocType();
                // Only GPS, network, offline and cache results count as a fix. Other codes leave
                // lat/lng and the stored values unchanged.
                boolean located = locType == BDLocation.TypeGpsLocation
                        || locType == BDLocation.TypeNetWorkLocation
                        || locType == BDLocation.TypeOffLineLocation
                        || locType == BDLocation.TypeCacheLocation;
                if (located) {
                    String currentCity = bdLocation.getCity();
                    // 将当前定位城市存入本地
                    lng = bdLocation.getLongitude();
                    lat = bdLocation.getLatitude();
                    SharedPreferencesUtil.getInstance().putString("lng", ""+lng);
                    SharedPreferencesUtil.getInstance().putString("lat", ""+lat);
                    SharedPreferencesUtil.getInstance().putString("currentCity",currentCity);
                    SharedPreferencesUtil.getInstance().putString("detailedAddr", bdLocation.getAddrStr());
                }
                // Stopped on every callback, whether or not a fix was obtained.
                locationClient.stop();

                // 加载该城市下场馆
                if(contract!=null){
                    // Called even without a fix, so the list still loads, using lat/lng from an
                    // earlier fix or 0.0.
                    contract.setCity();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }

        });
        // Started only after the options and listener are in place.
        locationClient.start();
    }
}
