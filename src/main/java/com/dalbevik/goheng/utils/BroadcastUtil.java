/*
 * Holds one string constant that marks WeChat Pay broadcasts.
 */
package com.dalbevik.goheng.utils;

public class BroadcastUtil {

    /**
     * 微信支付广播标记
     */
    public static final String BC_FLAG_WX = "com.dalbevik.goheng.wxx";
}
