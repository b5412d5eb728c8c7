/*
 * Wraps the encrypted server payload as a single string field, str, with a getter and setter.
 */
package com.dalbevik.goheng.network;

/**
 * 服务器返回的加密数据：{"str": "..."}
 */
public class DecryptBean {

    /**
     * 私钥加密后的 Base64 字符串
     */
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
