/*
 * Reply to deleting a saved address: a list delAddrInfo whose entries each carry a status string
 * and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 删除常用地址返回
 */
public class DeleteAddrBean extends BaseBean {

    private List<DelAddrInfoEntity> delAddrInfo;

    public List<DelAddrInfoEntity> getDelAddrInfo() {
        return delAddrInfo;
    }

    public static class DelAddrInfoEntity {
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
