/*
 * Pairs the card-package screen with its presenter: the View receives results and messages, and
 * the Presenter starts the requests. setPresenter comes from BaseView and start from
 * BasePresenter. The presenter answers getData with showData, getCardList with showCardList,
 * getActivation with activationFinish and onPay with payFinish.
 */
package com.dalbevik.goheng.business.cardpackage;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.CardModel;
import com.dalbevik.goheng.model.PurchaseCardModel;

public interface CardPackageContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String msg);

        void showData(CardModel cardModel);

        void showCardList(PurchaseCardModel infoBean);

        void activationFinish();

        void payFinish(ActiveOrderModel orderModel);
    }

    interface Presenter extends BasePresenter {
        void reqAdd();

        void getData();

        void getCardList();

        void getActivation(String code);

        void onPay(String money, int cardId);
    }
}
