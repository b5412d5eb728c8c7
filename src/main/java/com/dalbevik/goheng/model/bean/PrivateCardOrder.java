/*
 * Wraps a response whose Info list holds entries of status, message and class card id, on top of
 * BaseBean. The setter stores whatever list it is given and the getter returns that same
 * reference.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class PrivateCardOrder extends BaseBean {

    private List<InfoEntity> Info;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public static class InfoEntity {

        /**
         * status is a String here, so callers compare text rather than numbers.
         */
        private String status;
        private String message;
        private int classCardId;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setClassCardId(int classCardId) {
            this.classCardId = classCardId;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public int getClassCardId() {
            return classCardId;
        }
    }
}
