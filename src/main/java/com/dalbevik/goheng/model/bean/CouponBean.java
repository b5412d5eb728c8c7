/*
 * Carries two independent lists: InfoEntity rows with a status and a message, and CouponEntity
 * rows with an id, an amount, a type and an expiry date. Each list starts null and is kept by
 * reference through its setter. Nothing here links a particular InfoEntity to a particular
 * CouponEntity.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 优惠券信息
 */
@SuppressWarnings("all")
public class CouponBean extends BaseBean {

    /**
     * The field is spelled Info with a capital I, while the accessors getInfo and setInfo make
     * bean introspection see a property named info.
     */
    private List<InfoEntity> Info;

    private List<CouponEntity> coupon;

    public void setCoupon(List<CouponEntity> coupon) {
        this.coupon = coupon;
    }

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public List<CouponEntity> getCoupon() {
        return coupon;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public static class InfoEntity {
        private String status;
        private String message;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class CouponEntity {
        private int rowId;
        /**
         * amount is a double, so adding coupon amounts can show binary rounding, for example 0.1 +
         * 0.2 gives 0.30000000000000004. expirationDate stays an unparsed String.
         */
        private double amount;
        private String couponType;
        private String expirationDate;

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public int getRowId() {
            return rowId;
        }

        public double getAmount() {
            return amount;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getExpirationDate() {
            return expirationDate;
        }
    }
}
