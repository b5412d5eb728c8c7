package com.dalbevik.goheng.pay;

import com.dalbevik.goheng.custom.paypanel.PayWays;
import com.dalbevik.goheng.model.ActiveOrderModel;

public interface IPayResult {
    /**
     * 付款完成回调
     *
     * @param result           true 支付成功
     * @param msg              提示信息
     */
    void onPayFinish(ActiveOrderModel activeOrderModel, PayParamsBean payParamsBean, PayWays payWay, boolean result, String msg);
}
