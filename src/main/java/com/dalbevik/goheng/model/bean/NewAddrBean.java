/*
 * Reply to adding a saved address: a list addAddrInfo whose entries each carry a status string and
 * a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 新建常用地址返回
 */
public class NewAddrBean extends BaseBean {

    private List<AddAddrInfoEntity> addAddrInfo;

    public List<AddAddrInfoEntity> getAddAddrInfo() {
        return addAddrInfo;
    }

    public static class AddAddrInfoEntity {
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
