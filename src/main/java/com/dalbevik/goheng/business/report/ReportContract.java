/*
 * Pairs the report view, which shows toasts and receives the loaded measurement history, with a
 * presenter that requests one page of a user's report data.
 */
package com.dalbevik.goheng.business.report;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.ReportChartModel;

import java.util.List;

public interface ReportContract {
    interface View extends BaseView<Presenter> {
        void toastInfo(String inFo);
        void setExpandList(List<ReportChartModel.InfoBean.BodyfatsBean> bodyfats);
    }

    interface Presenter extends BasePresenter {
        void reqAll(String userId, int pageSize, int pageNo);
    }
}
