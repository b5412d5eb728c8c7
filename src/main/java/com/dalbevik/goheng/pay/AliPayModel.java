/*
 * Alipay order reply whose parameterMap string PayController passes unchanged to PayTask.payV2.
 */
package com.dalbevik.goheng.pay;

public class AliPayModel extends PayModel  {

    /**
     * 支付宝下单所需的订单信息串
     */
    private String parameterMap;

    public String getParameterMap() {
        return parameterMap;
    }

    public void setParameterMap(String parameterMap) {
        this.parameterMap = parameterMap;
    }

}
