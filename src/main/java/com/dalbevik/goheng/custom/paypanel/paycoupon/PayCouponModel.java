/*
 * Gson-mapped body of the available-coupon response, built on BaseResponse, holding a list of
 * CouponsBean entries. Each entry is a plain getter and setter bean. The coupon screen reads rowId
 * to match and report the chosen coupon and selCouponMoney as the amount it hands back. The other
 * fields are carried for whatever displays the coupon.
 */
package com.dalbevik.goheng.custom.paypanel.paycoupon;

import com.google.gson.annotations.SerializedName;
import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 功能描述:优惠券
 */
public class PayCouponModel extends BaseResponse{

    /**
     * Stays null when the response has no coupons key; the activity checks for both null and
     * empty.
     */
    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Static so Gson can create entries without an enclosing PayCouponModel.
     */
    public static class CouponsBean {
        /**
         * Held as a String here, while the request sends couponType as an int.
         */
        private String couponType;//优惠券使用类型
        private int isChecked;//是否被选中
        private double maxMoney;//优惠券最大优惠金额
        /**
         * The field name doubles as the JSON key under Gson's default naming, so renaming it
         * without a SerializedName annotation would leave it unfilled.
         */
        private String expirtionDate;//优惠券到期
        private double discountAmount;//优惠券优惠比例
        private int rowId;//优惠券优惠券ID
        private double selCouponMoney;//如果使用需要扣除的最大金额
        private String createDate;//优惠券创建时间
        /**
         * Maps the JSON key status onto statusX.
         */
        @SerializedName("status")
        private int statusX;//优惠券使用状态
        private double startMoney;//优惠券使用开始金额
        private String couponTypeName;//优惠券类型名称
        private String couponMethod;//优惠券使用方式名称

        public String getCouponMethod() {
            return couponMethod;
        }

        public void setCouponMethod(String couponMethod) {
            this.couponMethod = couponMethod;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public double getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(double maxMoney) {
            this.maxMoney = maxMoney;
        }

        public String getExpirtionDate() {
            return expirtionDate;
        }

        public void setExpirtionDate(String expirtionDate) {
            this.expirtionDate = expirtionDate;
        }

        /**
         * Acts as the coupon's identity: the activity compares it with the rowId passed in to
         * preselect a row and returns it as the chosen coupon.
         */
        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        /**
         * The activity returns this value as selCouponMoney when the coupon is chosen.
         */
        public double getSelCouponMoney() {
            return selCouponMoney;
        }

        public void setSelCouponMoney(double selCouponMoney) {
            this.selCouponMoney = selCouponMoney;
        }

        public double getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(double startMoney) {
            this.startMoney = startMoney;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }
    }
}
