/*
 * Read-only holder for a registration reply: getResiger returns the stored list itself, null when
 * never set, and each ResigerEntity exposes only status and message strings.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 注册返回，结果在列表 resiger 的第一项
 */
public class RegisterBean extends BaseBean {

    private List<ResigerEntity> resiger;

    public List<ResigerEntity> getResiger() {
        return resiger;
    }

    public static class ResigerEntity {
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
