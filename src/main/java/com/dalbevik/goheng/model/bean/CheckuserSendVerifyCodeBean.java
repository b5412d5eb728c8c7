/*
 * Parsed reply to a send-code request: a list of entries, each holding a code, a message and a
 * status string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class CheckuserSendVerifyCodeBean  extends BaseBean{
    /**
     * checkExistUser : [{"verifyCode":"0000","message":"发送成功","status":"0"}]
     */
    private List<CheckExistUserEntity> checkExistUser;
    public void setCheckExistUser(List<CheckExistUserEntity> checkExistUser) {
        this.checkExistUser = checkExistUser;
    }

    public List<CheckExistUserEntity> getCheckExistUser() {
        return checkExistUser;
    }

    /**
     * verifyCode is kept as a String so that a code such as "0000" keeps all four digits; read as
     * an int it would become 0.
     */
    public static class CheckExistUserEntity {
        /**
         * verifyCode : 0000
         * message : 发送成功
         * status : 0
         */
        private String verifyCode;
        private String message;
        /**
         * Gson reads a numeric status into this String field as its digits.
         */
        private String status;
        public void setStatus(String status) {
            this.status = status;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }
        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }

}
