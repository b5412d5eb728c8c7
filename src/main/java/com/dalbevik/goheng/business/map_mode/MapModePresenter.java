/*
 * Fetches map-mode data for a MapModeContract view. Each request method builds a parameter map,
 * turns it into one string with RequestUtil, calls SearchApi on an IO thread and delivers the
 * result on the main thread to one of two ResponseMaster observers. Those observers forward the
 * success data or a toast message to the view. Both methods share one subscription field, so
 * starting either request cancels any request still running, including one of the other kind. The
 * constructor registers the presenter with the view, so the view has its presenter before it makes
 * any call.
 */
package com.dalbevik.goheng.business.map_mode;

import android.content.Context;

import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.model.StudioModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SearchApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapModePresenter implements MapModeContract.Presenter {
    private MapModeContract.View mView;
    private Context mContext;
    /**
     * Holds the single in-flight request; it is replaced on every call to either fetch method.
     */
    private Subscription subscription;

    /**
     * Shared by every studio request; each success replaces what the view shows.
     */
    ResponseMaster mapModeObserver = new ResponseMaster<StudioModel>() {

        @Override
        public void onSuccess(StudioModel baseResponse) {
            mView.showStudio(baseResponse);
        }

        @Override
        public void showToast(String msg) {
            mView.showToast(msg);
        }
    };
    ResponseMaster mapModeTypeObserver = new ResponseMaster<FilterEntity>() {

        @Override
        public void onSuccess(FilterEntity filterEntity) {
            mView.showTypeTopic(filterEntity);
        }

        @Override
        public void showToast(String msg) {
            mView.showToast(msg);
        }
    };

    @Override
    public void start() {

    }

    public MapModePresenter(MapModeContract.View mView, Context mContext) {
        this.mView = mView;
        // Wires the presenter into the view during construction.
        this.mView.setPresenter(this);
        this.mContext = mContext;
    }

    @Override
    public void getTypeTopic(String cityCode) {
        SearchApi searchApi = NetWorkMaster.getSearchApi();
        HashMap<String, Object> params = new HashMap<>();
        // The type field differs between the two requests: 0 here, and 5 for studio lists.
        params.put("type", 0);
        params.put("city",cityCode);

        String param = RequestUtil.getParamString(params);

        // Cancelling here also drops a pending studio-list request, since both requests share the
        // field.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = searchApi.TypeFilter(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mapModeTypeObserver);
    }

    @Override
    public void getStudioInfo(int level, double lat, double lng, Pattern part) {
        SearchApi searchApi = NetWorkMaster.getSearchApi();
        HashMap<String, Object> params = new HashMap<>();

        params.put("type", 5);
        params.put("studioType", level);
        params.put("lat", lat);
        params.put("lng", lng);
        // Sends the Pattern's int: PART as 0 and ALL as 1.
        params.put("pattern", part.getType());

        // userId is added only for a logged-in user; other requests omit the key entirely.
        if (SharedPreferencesUtil.getInstance().isLogin()) {

            params.put("userId", SharedPreferencesUtil.getInstance().getLoginModel().getUserId());
        }

        String param = RequestUtil.getParamString(params);

        if (null != subscription && !subscription.isUnsubscribed()) {

            // 如果正在请求则停止之前的请求
            LogUtil.d("qwer", "地图模式请求，解除相应");
            subscription.unsubscribe();
        }
        subscription = searchApi.getMapStudioInfoList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapModeObserver);
    }

    /**
     * 地图模式的加载范围
     */
    public enum Pattern {
        /**
         * type is the value sent as the request's pattern parameter; desc is only a label.
         */
        PART(0, "部分"),//部分
        ALL(1, "全部");//全部

        private String desc;
        private int type;

        Pattern(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

    }

}
