/*
 * Gson-parsed response listing the user's cards, one InfoBean per card, with type, cash-back flag,
 * discount, amount and validity.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 卡包：我的卡列表
 */
public class CardModel extends BaseResponse {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * 一张卡。cardType "2" 为企业卡；cashBack "0" 为 VIP 卡，其他为钻石卡
     */
    public static class InfoBean {

        /**
         * Codes such as "2" are strings, so callers compare with equals rather than ==.
         */
        private String cardType;
        private String cardTypeName;
        private String cashBack;
        private double discount;
        /**
         * money is kept as text while discount is a double, so only discount can be used in
         * arithmetic without parsing.
         */
        private String money;
        private int validDay;

        public String getCardType() {
            return cardType;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getCashBack() {
            return cashBack;
        }

        public double getDiscount() {
            return discount;
        }

        public String getMoney() {
            return money;
        }

        public int getValidDay() {
            return validDay;
        }
    }
}
