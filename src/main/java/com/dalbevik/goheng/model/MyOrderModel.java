/*
 * Gson-parsed order list for the current user, one InfoBean per order with id, type, payment
 * state, name, place, date and price.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderModel extends BaseResponse {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * orderType 与 payStatus 为数字字符串
     */
    public static class InfoBean {

        /**
         * Numeric order id, the value to use when requesting a single order's details.
         */
        private int orderId;
        /**
         * orderType and payStatus must be compared as strings, for example
         * "1".equals(getPayStatus()).
         */
        private String orderType;
        private String payStatus;
        private String name;
        private String addr;
        /**
         * Date is left as the server's text; it is not parsed here.
         */
        private String likeDate;
        /**
         * Price is a double, unlike the string codes above.
         */
        private double price;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getLikeDate() {
            return likeDate;
        }

        public double getPrice() {
            return price;
        }
    }
}
