/*
 * Holds a response carrying a list of purchasable card entries. Each entry has an id, a discount,
 * a type name, a price kept as text, a validity in days, a cash-back amount and a description.
 * Data only goes in through setters and comes out through getters, and no value is derived or
 * checked here.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class PurchaseCardModel extends BaseResponse {

    /**
     * Null until set; the getter hands back the same list, not a copy.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, so each entry's own toString supplies its part
        // and a null list prints as null.
        return "PurchaseCardModel{" +
                "Info=" + Info +
                '}';
    }

    public static class InfoBean {
        private int cardId;
        /**
         * The discount is a double, unlike the int cashBack and validDay, so it can hold
         * fractional values.
         */
        private double discount;
        private String cardTypeName;
        /**
         * Money is kept as a String, so callers must parse it before doing arithmetic; it stays
         * exactly as received.
         */
        private String money;
        private int validDay;
        private int cashBack;
        /**
         * desc has accessors but is not part of toString, so printed entries leave it out.
         */
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public int getCashBack() {
            return cashBack;
        }

        public void setCashBack(int cashBack) {
            this.cashBack = cashBack;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "cardId=" + cardId +
                    ", discount=" + discount +
                    ", cardTypeName='" + cardTypeName + '\'' +
                    ", money='" + money + '\'' +
                    ", validDay=" + validDay +
                    ", cashBack=" + cashBack +
                    '}';
        }
    }
}
