/*
 * Pairs a presenter and a view for the pedometer screen. The presenter fetches sport trip data,
 * and the view shows it, reports errors as toasts, opens and closes a loading indicator and
 * records whether a lazy load succeeded.
 */
package com.dalbevik.goheng.business.frag_data.frag_pedometer;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.SportTripModel;

public interface PedometerContract {

    interface Presenter extends BasePresenter {
        /**
         * 跑步
         */
        void getSportTrip();
    }

    interface View extends BaseView<PedometerContract.Presenter> {

        /**
         * 获取跑步数据
         *
         * @param s getSportTrip
         */
        void showData(SportTripModel s);

        /**
         * toast显示错误信息
         *
         * @param msg 错误信息
         */
        void toastInfo(String msg);

        /**
         * 打开加载动画
         */
        void loadOpen();

        /**
         * 关闭加载动画
         */
        void loadClose();

        void hasLoadedSuccess(boolean b);
    }
}
