/*
 * Reply to the check for whether a user exists: a list checkExistUser whose entries each hold a
 * status string and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 检查用户是否存在，结果在列表 checkExistUser 的第一项
 */
public class ExistBean extends BaseBean {

    private List<CheckExistUserEntity> checkExistUser;

    public List<CheckExistUserEntity> getCheckExistUser() {
        return checkExistUser;
    }

    public static class CheckExistUserEntity {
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
