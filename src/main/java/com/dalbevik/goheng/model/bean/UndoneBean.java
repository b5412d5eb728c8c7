/*
 * Holds a list of status entries and a list of private class records on top of BaseBean. The
 * setters and getters store and return the list references unchanged, and a list that was never
 * set reads null.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class UndoneBean extends BaseBean {

    private List<InfoEntity> Info;
    private List<PrivateClassInfoEntity> privateClassInfo;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public void setPrivateClassInfo(List<PrivateClassInfoEntity> privateClassInfo) {
        this.privateClassInfo = privateClassInfo;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public List<PrivateClassInfoEntity> getPrivateClassInfo() {
        return privateClassInfo;
    }

    /**
     * Unlike the InfoEntity types in TakeOrderBean and the order beans, this one adds an int
     * total, which reads 0 when unset, so a zero total and a missing one look the same.
     */
    public static class InfoEntity {
        private String status;
        private String message;
        private int total;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Each record repeats the studio name and id and the coach id and nick name inline rather than
     * pointing to shared objects, so one studio appears as separate copies across records.
     */
    public static class PrivateClassInfoEntity {
        private int coachId;
        private String status;
        private String orderNum;
        private String classDate;
        private String studioName;
        private int studioId;
        private String nickName;
        private String timeSpan;
        /**
         * status and type are free text, and this class defines no constants for their values, so
         * callers compare them against literals.
         */
        private String type;

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTimeSpan(String timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCoachId() {
            return coachId;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getStudioName() {
            return studioName;
        }

        public int getStudioId() {
            return studioId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTimeSpan() {
            return timeSpan;
        }

        public String getType() {
            return type;
        }
    }
}
