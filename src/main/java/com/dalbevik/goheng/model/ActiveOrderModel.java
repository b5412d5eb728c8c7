/*
 * Holds the figures for an order about to be paid: product and order identifiers, the member's id,
 * name, phone and balance, enterprise-card and self-card choices with their amounts, the usable
 * red package, the total, and one coupon in a nested CheckCouponBean. It extends BaseResponse, so
 * an instance carries whatever BaseResponse holds next to these fields. Every method is a bare
 * getter or setter with no checks, so values leave exactly as they were stored. When Gson reads
 * this class, fields are matched by name, except the coupon's statusX, which is bound to the JSON
 * key "status".
 */
package com.dalbevik.goheng.model;

import com.google.gson.annotations.SerializedName;
import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * Fields missing from the data stay at Java defaults: 0 for the numbers, and null for orderNum,
 * memberName, phonenum and checkCoupon, so callers need null checks before using those.
 */
public class ActiveOrderModel extends BaseResponse {

    private int proId;
    /**
     * isEnterpriseCard, orderType and isSelfCard are plain ints, not booleans or enums; nothing
     * here limits them to a set of values.
     */
    private int isEnterpriseCard;
    private int surplusSportsCount;
    private int selfCardId;
    private int orderType;
    private String orderNum;
    /**
     * Null when the data carries no coupon object; getCheckCoupon returns this same instance, so
     * edits made through it change this order.
     */
    private CheckCouponBean checkCoupon;
    /**
     * usableRedPackage, usableSelfCardAmount, memberBlance and totalMoney are independent doubles;
     * this class keeps no rule tying the total to the deductions.
     */
    private double usableRedPackage;
    private int isSelfCard;
    private int enterpriseSubNum;
    private double usableSelfCardAmount;
    /**
     * The spelling memberBlance is what getMemberBlance and setMemberBlance use; under Gson's
     * default naming, renaming the field also changes the JSON key that fills it.
     */
    private double memberBlance;
    private int memberId;
    private int enterpriseCardId;
    private String memberName;
    /**
     * Same naming rule as memberBlance: renaming phonenum changes which key fills it.
     */
    private String phonenum;
    private double totalMoney;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getIsEnterpriseCard() {
        return isEnterpriseCard;
    }

    public void setIsEnterpriseCard(int isEnterpriseCard) {
        this.isEnterpriseCard = isEnterpriseCard;
    }

    public int getSurplusSportsCount() {
        return surplusSportsCount;
    }

    public void setSurplusSportsCount(int surplusSportsCount) {
        this.surplusSportsCount = surplusSportsCount;
    }

    public int getSelfCardId() {
        return selfCardId;
    }

    public void setSelfCardId(int selfCardId) {
        this.selfCardId = selfCardId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public CheckCouponBean getCheckCoupon() {
        return checkCoupon;
    }

    public void setCheckCoupon(CheckCouponBean checkCoupon) {
        this.checkCoupon = checkCoupon;
    }

    public double getUsableRedPackage() {
        return usableRedPackage;
    }

    public void setUsableRedPackage(double usableRedPackage) {
        this.usableRedPackage = usableRedPackage;
    }

    public int getIsSelfCard() {
        return isSelfCard;
    }

    public void setIsSelfCard(int isSelfCard) {
        this.isSelfCard = isSelfCard;
    }

    public int getEnterpriseSubNum() {
        return enterpriseSubNum;
    }

    public void setEnterpriseSubNum(int enterpriseSubNum) {
        this.enterpriseSubNum = enterpriseSubNum;
    }

    public double getUsableSelfCardAmount() {
        return usableSelfCardAmount;
    }

    public void setUsableSelfCardAmount(double usableSelfCardAmount) {
        this.usableSelfCardAmount = usableSelfCardAmount;
    }

    public double getMemberBlance() {
        return memberBlance;
    }

    public void setMemberBlance(double memberBlance) {
        this.memberBlance = memberBlance;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getEnterpriseCardId() {
        return enterpriseCardId;
    }

    public void setEnterpriseCardId(int enterpriseCardId) {
        this.enterpriseCardId = enterpriseCardId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Static, so it can be created without an enclosing ActiveOrderModel; it holds one coupon's
     * method, type, status, check flag, dates, money bounds and amounts.
     */
    public static class CheckCouponBean {

        private String couponMethod;
        private String couponTypeName;
        private String couponType;
        /**
         * The JSON key "status" fills statusX; getStatusX and setStatusX reach it, and renaming
         * statusX leaves the key unchanged while the annotation stays.
         */
        @SerializedName("status")
        private int statusX;
        /**
         * isChecked is an int flag with no range check here.
         */
        private int isChecked;
        /**
         * expirtionDate and createDate are kept as raw strings; nothing here parses them, so any
         * comparison needs parsing by the caller.
         */
        private String expirtionDate;
        /**
         * maxMoney, startMoney, selCouponMoney and discountAmount are independent doubles; no
         * ordering such as startMoney below maxMoney is enforced.
         */
        private double maxMoney;
        private int rowId;
        private String createDate;
        private double startMoney;
        private double selCouponMoney;
        private double discountAmount;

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

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public String getExpirtionDate() {
            return expirtionDate;
        }

        public void setExpirtionDate(String expirtionDate) {
            this.expirtionDate = expirtionDate;
        }

        public double getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(double maxMoney) {
            this.maxMoney = maxMoney;
        }

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(double startMoney) {
            this.startMoney = startMoney;
        }

        public double getSelCouponMoney() {
            return selCouponMoney;
        }

        public void setSelCouponMoney(double selCouponMoney) {
            this.selCouponMoney = selCouponMoney;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }
    }
}
