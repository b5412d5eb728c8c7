/*
 * Reply to a password change: a list changePassword whose entries each carry a status string and a
 * message string for display.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 修改密码返回
 */
public class ChangePswBean extends BaseBean {

    private List<ChangePasswordEntity> changePassword;

    public List<ChangePasswordEntity> getChangePassword() {
        return changePassword;
    }

    public static class ChangePasswordEntity {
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
