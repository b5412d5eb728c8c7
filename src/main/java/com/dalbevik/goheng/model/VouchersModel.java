/*
 * Holds a response with a list of voucher entries. Each entry has a row id, a member id, a coupon
 * method, a discount amount, the voucher's status, an expiry date string, a type name and two int
 * money limits. The top-level class only wraps the list. InfoBean does not override toString, so
 * an entry prints in Object's default class-name-and-hash form.
 */
package com.dalbevik.goheng.model;

import com.google.gson.annotations.SerializedName;
import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class VouchersModel extends BaseResponse {

    /**
     * Null until set; getInfo returns the same list reference.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {
        private int rowId;
        private int memberId;
        private String couponMethod;
        /**
         * discountAmount is a double while maxMoney and startMoney are ints, so mixed arithmetic
         * widens the ints to double.
         */
        private double discountAmount;
        // the voucher's own "status"; named apart from the base response's status
        @SerializedName("status")
        private String statusX;
        /**
         * Stored as received text; nothing here parses it as a date.
         */
        private String expirtionDate;
        private String couponTypeName;
        /**
         * maxMoney and startMoney default to 0 when absent, and this class cannot tell that apart
         * from a real 0.
         */
        private int maxMoney;
        private int startMoney;

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getCouponMethod() {
            return couponMethod;
        }

        public void setCouponMethod(String couponMethod) {
            this.couponMethod = couponMethod;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        /**
         * Returns the value read from the entry's status key, not BaseResponse's status.
         */
        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getExpirtionDate() {
            return expirtionDate;
        }

        public void setExpirtionDate(String expirtionDate) {
            this.expirtionDate = expirtionDate;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public int getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(int maxMoney) {
            this.maxMoney = maxMoney;
        }

        public int getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(int startMoney) {
            this.startMoney = startMoney;
        }
    }
}
