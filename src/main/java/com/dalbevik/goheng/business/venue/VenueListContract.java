/*
 * Callbacks the presenter uses to drive the venue list screen: filter data, list pages, a signal
 * after location, the waiting dialog and error messages.
 */
package com.dalbevik.goheng.business.venue;

import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterData;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.TravelingEntity;

import java.util.List;

public interface VenueListContract {

    void setHomeData(FilterData filterData);

    void fillAdapter(List<TravelingEntity.StudiosBean> list, boolean isAdd);

    void setCity();

    void showProgressDialog();
    void dismissProgressDialog();
    void toastInfo(String msg);
}
