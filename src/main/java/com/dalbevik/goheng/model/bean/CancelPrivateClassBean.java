/*
 * Reply to cancelling a private class order: a list named Info of entries, each holding a status
 * string and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 取消私教课订单返回，列表 Info 的第一项为结果
 */
public class CancelPrivateClassBean extends BaseBean {

    private List<InfoEntity> Info;

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public static class InfoEntity {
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
