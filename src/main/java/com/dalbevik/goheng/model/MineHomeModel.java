/*
 * Holds a response that adds, to what BaseResponse carries, a list of per-member entries. Each
 * entry has a member id and three float amounts. Callers read the list through getInfo and each
 * entry through its getters, and nothing here checks or computes values.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class MineHomeModel extends BaseResponse {

    /**
     * Null until it is set or filled in. getInfo returns this same list reference, so changes made
     * through the getter show up in this model.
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
        // Prints the list through List.toString, which calls each InfoBean's toString; a null list
        // prints as null.
        return "MineHomeModel{" +
                "Info=" + Info +
                '}';
    }

    /**
     * A plain holder with no validation. Its toString prints all four fields, and that is what
     * appears when the enclosing model prints its list.
     */
    public static class InfoBean {
        private int memberId;
        private float redAmount;
        private float balance;
        private float couponBalance;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public float getRedAmount() {
            return redAmount;
        }

        public void setRedAmount(int redAmount) {
            this.redAmount = redAmount;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public float getCouponBalance() {
            return couponBalance;
        }

        public void setCouponBalance(int couponBalance) {
            this.couponBalance = couponBalance;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "memberId=" + memberId +
                    ", redAmount=" + redAmount +
                    ", balance=" + balance +
                    ", couponBalance=" + couponBalance +
                    '}';
        }
    }
}
