/*
 * Reply to paying for a private class with a class card: a list named Info whose entries each hold
 * a status string and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 用课卡支付私教课返回
 */
public class PayByCardBean extends BaseBean {

    private List<InfoEntity> Info;

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public static class InfoEntity {
        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
