/*
 * Defines the two-way contract for the ranking screen: the presenter offers a refresh, and the
 * view takes the ranked list, a load-success flag and toast messages.
 */
package com.dalbevik.goheng.business.frag_data.frag_rank;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.RankModel;

import java.util.List;

public interface RankContract {

    interface View extends BaseView<Presenter> {

        void hasLoadedSuccess(boolean isLoadedSuccess);

	    void showData(List<RankModel.RankInfoBean> list);

	    void showToast(String msg);
    }

    interface Presenter extends BasePresenter {

	    void refresh();

    }

}
