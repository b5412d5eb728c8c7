/*
 * Gson-parsed detail of one order: the order itself, and share title, text and link. OrderBean
 * nests LogisticsBean for the delivery data of goods orders; nested objects missing from the JSON
 * come back as null.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 订单详情
 */
public class OrderDetailModel extends BaseResponse {

    /**
     * Null if the response lacks an "order" object.
     */
    private OrderBean order;
    /**
     * Share data returned alongside the order; null if the key is absent.
     */
    private ShareInfoBean shareInfo;

    public OrderBean getOrder() {
        return order;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    /**
     * payStatus 为状态文字，如 "待支付"；num 为文字
     */
    public static class OrderBean {

        /**
         * Numeric id of the order row.
         */
        private int tableId;
        private String orderName;
        private String addr;
        /**
         * Time span is kept as server text and is not split or parsed here.
         */
        private String timeSpan;
        private String memberName;
        private String phone;
        /**
         * Quantity is a string here, so parse it before counting.
         */
        private String num;
        /**
         * Unlike MyOrderModel, this payStatus holds display text, so it is compared against text,
         * not digit codes.
         */
        private String payStatus;
        /**
         * totalMoney, discountMoney and realMoney are three separate doubles; nothing here
         * computes one from the others.
         */
        private double totalMoney;
        private double discountMoney;
        private double realMoney;
        /**
         * Null when the JSON has no "logistics" object, so check before reading delivery fields.
         */
        private LogisticsBean logistics;

        public int getTableId() {
            return tableId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getAddr() {
            return addr;
        }

        public String getTimeSpan() {
            return timeSpan;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPhone() {
            return phone;
        }

        public String getNum() {
            return num;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        /**
         * 商品订单的收货信息
         */
        public static class LogisticsBean {

            private String name;
            private String addr;
            private String phone;
            /**
             * Reads the JSON key "status" into a field named statusX.
             */
            @SerializedName("status")
            private String statusX;

            public String getName() {
                return name;
            }

            public String getAddr() {
                return addr;
            }

            public String getPhone() {
                return phone;
            }

            public String getStatusX() {
                return statusX;
            }
        }
    }

    /**
     * 分享信息（titel 为服务器字段名）
     */
    public static class ShareInfoBean {

        /**
         * Gson matches fields to JSON keys by name, so this field keeps the spelling titel.
         */
        private String titel;
        private String content;
        private String url;

        public String getTitel() {
            return titel;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
