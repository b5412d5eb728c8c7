/*
 * Wraps a list named resiger whose ResigerEntity rows each hold a status, a message and a
 * verifyCode, all as Strings. The list is held by reference and is null until setResiger is
 * called.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 验证码检验
 */
@SuppressWarnings("all")
public class GetVerifyCode extends BaseBean {

    private List<ResigerEntity> resiger;

    public void setResiger(List<ResigerEntity> resiger) {
        this.resiger = resiger;
    }

    public List<ResigerEntity> getResiger() {
        return resiger;
    }

    public static class ResigerEntity {
        private String status;
        private String message;
        /**
         * verifyCode is a String, so any leading zeros in the code survive as given.
         */
        private String verifyCode;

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
