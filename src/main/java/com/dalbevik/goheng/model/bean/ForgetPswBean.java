/*
 * Reply to password recovery: a list findBackPassword whose entries each hold a status string,
 * compared as text, and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 找回密码返回，status 5 成功，6 失败
 */
public class ForgetPswBean extends BaseBean {

    private List<FindBackPasswordEntity> findBackPassword;

    public List<FindBackPasswordEntity> getFindBackPassword() {
        return findBackPassword;
    }

    public static class FindBackPasswordEntity {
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
