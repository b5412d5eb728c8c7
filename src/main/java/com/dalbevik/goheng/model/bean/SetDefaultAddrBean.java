/*
 * Holder for the reply to setting a default address: getUpdateAddrInfo returns the stored list
 * itself, null when never set, and each entry exposes only status and message strings.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 设置默认地址返回
 */
public class SetDefaultAddrBean extends BaseBean {

    private List<UpdateAddrInfoEntity> updateAddrInfo;

    public List<UpdateAddrInfoEntity> getUpdateAddrInfo() {
        return updateAddrInfo;
    }

    public static class UpdateAddrInfoEntity {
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
