/*
 * Reply to confirming a finished class: a list memberpayment whose entries each hold a status
 * string and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 确认上课（付款给教练）返回
 */
public class DoneClassConfirmBean extends BaseBean {

    private List<MemberpaymentEntity> memberpayment;

    public List<MemberpaymentEntity> getMemberpayment() {
        return memberpayment;
    }

    public static class MemberpaymentEntity {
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
