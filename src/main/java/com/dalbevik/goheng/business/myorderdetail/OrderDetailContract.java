/*
 * Screen callbacks the presenter uses to show order details and messages.
 */
package com.dalbevik.goheng.business.myorderdetail;

import com.dalbevik.goheng.model.OrderDetailModel;

public interface OrderDetailContract {
    void showData(OrderDetailModel orderListModel);
    void toastInfo(String toast);
}
