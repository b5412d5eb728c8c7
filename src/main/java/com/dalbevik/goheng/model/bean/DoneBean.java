/*
 * Holds two lists about finished classes. InfoEntity rows carry a status, a message and a total
 * count. PrivateClassInfoEntity rows describe each class with a coach id, an image path, an order
 * number, a date, a studio, a time span and several state values. Every member is a plain field
 * behind a getter and setter, so values come in only through the setters and go out unchanged. The
 * total is its own int and is not computed from the length of either list, so the two can
 * disagree.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 已完成课程
 */
@SuppressWarnings("all")
public class DoneBean extends BaseBean {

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

    public static class InfoEntity {
        private String status;
        private String message;
        /**
         * total defaults to 0 when never set, which looks the same as an explicit count of zero.
         */
        private int total;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class PrivateClassInfoEntity {
        /**
         * coachId is the only numeric field in this entity. orderNum and subleagueNum are Strings,
         * so leading zeros or letters in them are kept exactly as given.
         */
        private int coachId;
        private String imgpath;
        private String status;
        private String orderNum;
        private String classDate;
        private String studioName;
        private String nickName;
        private String timeSpan;
        private String type;
        private String subleagueNum;
        /**
         * commentStatus, complaintStatus and isClass are Strings, not booleans. Checks on them
         * must compare text and must allow for null.
         */
        private String commentStatus;
        private String complaintStatus;
        private String isClass;

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTimeSpan(String timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSubleagueNum(String subleagueNum) {
            this.subleagueNum = subleagueNum;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }

        public void setComplaintStatus(String complaintStatus) {
            this.complaintStatus = complaintStatus;
        }

        public void setIsClass(String isClass) {
            this.isClass = isClass;
        }

        public int getCoachId() {
            return coachId;
        }

        public String getImgpath() {
            return imgpath;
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

        public String getNickName() {
            return nickName;
        }

        public String getTimeSpan() {
            return timeSpan;
        }

        public String getType() {
            return type;
        }

        public String getSubleagueNum() {
            return subleagueNum;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public String getComplaintStatus() {
            return complaintStatus;
        }

        public String getIsClass() {
            return isClass;
        }
    }
}
