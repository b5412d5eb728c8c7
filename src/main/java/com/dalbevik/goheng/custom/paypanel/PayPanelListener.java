/*
 * Receives a payment's outcome from the pay panel, so the caller decides what happens next.
 */
package com.dalbevik.goheng.custom.paypanel;

import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.pay.PayParamsBean;

public interface PayPanelListener {
    void onPayListener(ActiveOrderModel activeOrderModel, PayParamsBean mPayParamsBean, PayWays payways, boolean isSuccess, String msg);
}
