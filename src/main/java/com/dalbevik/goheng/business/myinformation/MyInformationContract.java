/*
 * Presenter and view pair for the profile screen. The presenter handles avatar, birthday and save
 * requests. The view shows progress and toasts, displays a picked birthday and fills the whole
 * form through setData, with gender as an int and height as a string.
 */
package com.dalbevik.goheng.business.myinformation;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface MyInformationContract {
    interface Presenter extends BasePresenter {
        void reqAvatar();

        void reqBirthday();

        void reqSave(String avatarPath,String nickName, int gender, String birthDay, String height);
    }

    interface View extends BaseView<Presenter> {
        public void showProgressDialog();

        public void dismissProgressDialog();

        public void toastInfo(String msg);

        public void showBirthDay(String date);

        public void setData(String avatarPath,String nickName, int gender, String birthDay, String height);
    }

}
