/*
 * Parsed bill query: a list of bills and a status entry with a total. Both sit under the
 * capitalized keys BillInfo and Info, and the field names must keep that spelling for Gson to fill
 * them.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class CheckBillBean extends BaseBean {

    private List<BillInfoEntity> BillInfo;
    private List<InfoEntity> Info;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public void setBillInfo(List<BillInfoEntity> BillInfo) {
        this.BillInfo = BillInfo;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public List<BillInfoEntity> getBillInfo() {
        return BillInfo;
    }

    public static class BillInfoEntity {
        /**
         * An int, so an amount with a fraction, such as 12.5, makes Gson reject the response.
         */
        private int amount;
        private String nickName;
        private String studioName;
        /**
         * A String, so leading zeros and order numbers beyond the int range are kept as sent.
         */
        private String orderNum;

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getAmount() {
            return amount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getOrderNum() {
            return orderNum;
        }
    }

    /**
     * total is an int and is 0 when absent; status is a String, so a numeric status is read as its
     * digits.
     */
    public static class InfoEntity {
        /**
         * total : 18
         * status : 0
         * message : 查询成功
         */
        private int total;
        private String status;
        private String message;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getTotal() {
            return total;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
