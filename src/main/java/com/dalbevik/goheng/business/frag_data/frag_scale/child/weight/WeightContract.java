/*
 * Declares the contract between the weight news list screen and its presenter: the presenter loads
 * news for an info type, and the view receives a success flag and the resulting list.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.weight;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.NewsModel;

import java.util.List;

public interface WeightContract {

    interface Presenter extends BasePresenter {
        void loadData(int infoType);
    }

    interface View extends BaseView<WeightContract.Presenter> {
        void hasLoadedSuccess(boolean bool);
        void notifyList(List<NewsModel.InfoBean> list);
    }
}
