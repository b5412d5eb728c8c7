/*
 * Pairs the coupon screen's view and presenter: the presenter fetches coupons for an amount,
 * coupon type and member, and the view receives the coupons or a message.
 */
package com.dalbevik.goheng.custom.paypanel.paycoupon;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface PayCouponContract {

    interface Presenter extends BasePresenter{
        void getCoupon(int type,double totalMoney, int couponType,int memberId);
    }

    interface View extends BaseView<Presenter>{
        void toastInfo(String msg);

        void setData(PayCouponModel payCouponModel);
    }
}
