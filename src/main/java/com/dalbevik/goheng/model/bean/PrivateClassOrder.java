/*
 * Same shape as PrivateCardOrder: an Info list of status, message and classCardId entries on top
 * of BaseBean, with no logic beyond storing and returning the list reference.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class PrivateClassOrder extends BaseBean {

    private List<InfoEntity> Info;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public static class InfoEntity {

        private String status;
        private String message;
        /**
         * classCardId is an int that reads 0 if the entry never sets it, so 0 cannot be told apart
         * from a missing id here.
         */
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
