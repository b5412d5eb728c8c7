/*
 * Reply to a WeChat pay order, holding the fields needed to launch WeChat payment: app id, partner
 * id, prepay id, package value, nonce, timestamp and signature. It extends PayModel, so it also
 * has the shared response fields.
 */
package com.dalbevik.goheng.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单返回，用于调起微信支付
 */
public class WXPayModel extends PayModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is "package", a Java keyword, so Gson maps it onto a field with a different
     * name.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Stored as long; a caller that needs text must convert it before use.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
