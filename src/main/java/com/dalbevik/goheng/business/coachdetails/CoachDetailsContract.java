/*
 * Pairs the coach details screen with its presenter: the view receives either a loaded
 * CoachDetailsModel or a message to toast, and the presenter fetches the details when asked.
 */
package com.dalbevik.goheng.business.coachdetails;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.CoachDetailsModel;

public interface CoachDetailsContract {

    interface View extends BaseView<Presenter>{
        //占位，无实际用处，目前不用
        void showProgressDialog();
        //占位，无实际用处，目前不用
        void dismissProgressDialog();

        void toastInfo(String msg);

        /**
         * 详情的数据填充
         */
        void showData(CoachDetailsModel detailsModel);



    }

    interface Presenter extends BasePresenter{

        /**
         * 根据ID 获取这个教练详情的信息
         */
        void getData();

    }



}
