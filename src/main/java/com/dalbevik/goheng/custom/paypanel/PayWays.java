/*
 * Lists the payment methods, each with a display label, a two-digit type code and an int id. The
 * id is what the pay panel saves and matches when restoring its list.
 */
package com.dalbevik.goheng.custom.paypanel;

public enum PayWays {
    ALI("支付宝支付", "00", 0),
    WX("微信支付", "01", 1),
    PINGAN("平安信用卡支付", "02", 2),
    ENTERPRISE("企业卡支付", "03", 3),
    BALANCE("余额支付", "04", 4);
    private String name;
    private String type;
    private int id;

    PayWays(String name, String type, int id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
