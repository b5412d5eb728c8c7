/*
 * Lists the calls a home presenter makes on its screen: showing and hiding a progress dialog,
 * toasts, setting the city, supplying filter data and banner images, and delivering venue pages,
 * where the boolean asks for the page to be appended.
 */
package com.dalbevik.goheng.business.frag_home;

import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterData;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.TravelingEntity;
import com.dalbevik.goheng.model.HomeBannerModel;

import java.util.List;

public interface HomeContract {

    void showProgressDialog();

    void dismissProgressDialog();

    void toastInfo(String info);

    void setCity(String city);

    void setHomeData(FilterData filterData);

    void setBanner(HomeBannerModel homeModel);

    void fillAdapter(List<TravelingEntity.StudiosBean> mTraveling, boolean b);
}
