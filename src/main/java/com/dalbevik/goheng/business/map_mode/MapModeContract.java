/*
 * Pairs the map-mode view and presenter: the presenter fetches studio data and type filters, and
 * results or error messages come back through the three view callbacks.
 */
package com.dalbevik.goheng.business.map_mode;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.model.StudioModel;

public interface MapModeContract {

    interface View extends BaseView<Presenter> {
        void showToast(String msg);

        void showStudio(StudioModel studio);

        void showTypeTopic(FilterEntity filterEntities);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取地图模式下的工作室列表
         *
         * @param level 工作室类型
         * @param lat   纬度
         * @param lng   经度
         * @param part    加载模式
         */
        void getStudioInfo(int level, double lat, double lng, MapModePresenter.Pattern part);


        /**
         * cityCode is sent as the request's city parameter.
         */
        void getTypeTopic(String cityCode);
    }
}
