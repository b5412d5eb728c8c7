/*
 * Carries one WeChat payment outcome as an immutable boolean set in the constructor.
 */
package com.dalbevik.goheng.pay.wx;

/**
 * 微信支付结果，经 EventBus 发给 PayController
 */
public class WXBean {

    private boolean result;

    public WXBean(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
