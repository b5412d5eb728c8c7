/*
 * Links the group lesson screen with its presenter. The presenter can be asked to refreshData, and
 * the view receives progress, toast and MissionModel callbacks.
 */
package com.dalbevik.goheng.business.grouplesson;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.MissionModel;

public interface GroupLessonContract {

    interface Presenter extends BasePresenter {
        void refreshData();
    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

        void showData(MissionModel missionModel);
    }

}
