/*
 * Links the muscle and bone news view to its presenter: loadData takes an info type, and results
 * return through hasLoadedSuccess, then notifyList.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.muscle;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.NewsModel;

import java.util.List;

public interface MuscleContract {
    interface View extends BaseView<Presenter> {

        void hasLoadedSuccess(boolean isLoadedSuccess);

        void notifyList(List<NewsModel.InfoBean> info);
    }

    interface Presenter extends BasePresenter {

        void loadData(int infoType);
    }
}
