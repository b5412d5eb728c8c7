/*
 * Holds the parameters of one order payment as a plain mutable bean. Each getter returns its
 * field, and each setter stores the given value unchanged, with no range or null checks. Until a
 * setter runs, the int and double fields read as 0 and the two String fields read as null. A
 * caller therefore cannot tell an unset id from an id of 0, or an unset amount from an amount of
 * 0.
 */
package com.dalbevik.goheng.pay;

public class PayParamsBean {
    private int orderType;      //订单类型
    private int proOrderId;     //支付的订单ID
    private String orderNum;        //支付的订单号
    private String phonenum;    //支付者电话号码
    private int memberId;       //用户ID
    private String description; //订单描述
    private int selfCardId;     //卡ID
    /**
     * Amounts are kept as doubles, so sums of them carry binary floating-point rounding: 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double usableSelfCardAmount;//卡可用面额
    /**
     * Set on its own by the caller; nothing in this bean derives it from the card amount or the
     * coupon discount.
     */
    private double realPrice;   //实际支付的金额
    private int rowId;
    private double couponDiscountAmount;   //优惠券折扣面额
    /**
     * Stored as a double rather than a boolean, so the setter accepts any number and the meaning
     * of each value is left to callers.
     */
    private double isUsableRedPackage;  //是否可用红包
    private int enterpriseCardId;
    private int enterpriseSubNum;


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getProOrderId() {
        return proOrderId;
    }

    public void setProOrderId(int proOrderId) {
        this.proOrderId = proOrderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSelfCardId() {
        return selfCardId;
    }

    public void setSelfCardId(int selfCardId) {
        this.selfCardId = selfCardId;
    }

    public double getUsableSelfCardAmount() {
        return usableSelfCardAmount;
    }

    public void setUsableSelfCardAmount(double usableSelfCardAmount) {
        this.usableSelfCardAmount = usableSelfCardAmount;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public double getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(double couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public double getIsUsableRedPackage() {
        return isUsableRedPackage;
    }

    public void setIsUsableRedPackage(double isUsableRedPackage) {
        this.isUsableRedPackage = isUsableRedPackage;
    }

    public int getEnterpriseCardId() {
        return enterpriseCardId;
    }

    public void setEnterpriseCardId(int enterpriseCardId) {
        this.enterpriseCardId = enterpriseCardId;
    }

    public int getEnterpriseSubNum() {
        return enterpriseSubNum;
    }

    public void setEnterpriseSubNum(int enterpriseSubNum) {
        this.enterpriseSubNum = enterpriseSubNum;
    }
}
