/*
 * Holds one response as four lists on top of BaseBean: status entries, coach records with studio
 * and price data, class cards, and per-date time spans. Every nested type is a plain bean whose
 * setters keep the given references and whose getters return them unchanged. None of the date or
 * time-span strings is parsed here. Unset lists read null, so callers must check before indexing.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class TakeOrderBean extends BaseBean {

    private List<InfoEntity> Info;
    private List<CoachInfoEntity> coachInfo;
    private List<ClassCardEntity> classCard;
    private List<PrivateClassTimeInfoEntity> privateClassTimeInfo;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public void setCoachInfo(List<CoachInfoEntity> coachInfo) {
        this.coachInfo = coachInfo;
    }

    public void setClassCard(List<ClassCardEntity> classCard) {
        this.classCard = classCard;
    }

    public void setPrivateClassTimeInfo(List<PrivateClassTimeInfoEntity> privateClassTimeInfo) {
        this.privateClassTimeInfo = privateClassTimeInfo;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public List<CoachInfoEntity> getCoachInfo() {
        return coachInfo;
    }

    public List<ClassCardEntity> getClassCard() {
        return classCard;
    }

    public List<PrivateClassTimeInfoEntity> getPrivateClassTimeInfo() {
        return privateClassTimeInfo;
    }

    /**
     * This InfoEntity has only status and message, both as text, with no id or count.
     */
    public static class InfoEntity {
        private String status;
        private String message;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class CoachInfoEntity {

        private int coachId;
        private int studioId;
        private String nickName;
        private String studioAddr;
        private String studioName;
        /**
         * coursePrice is an int, so it holds whole units only and reads 0 when never set.
         */
        private int coursePrice;
        /**
         * isCard and isCoupon are strings rather than booleans, so callers test them by comparing
         * text.
         */
        private String isCard;
        private String isCoupon;

        public void setIsCard(String isCard) {
            this.isCard = isCard;
        }

        public void setIsCoupon(String isCoupon) {
            this.isCoupon = isCoupon;
        }

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setCoursePrice(int coursePrice) {
            this.coursePrice = coursePrice;
        }

        public String getIsCard() {
            return isCard;
        }

        public String getIsCoupon() {
            return isCoupon;
        }

        public int getCoachId() {
            return coachId;
        }

        public int getStudioId() {
            return studioId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public String getStudioName() {
            return studioName;
        }

        public int getCoursePrice() {
            return coursePrice;
        }
    }

    /**
     * A class card ties a member id and a coach id to hours and an amount, all ints that default
     * to 0 when unset; createDate and classCardNo stay strings.
     */
    public static class ClassCardEntity {

        private int classCardId;
        private int hour;
        private int amount;
        private int coachId;
        private String createDate;
        private int memberId;
        private String classCardNo;

        public void setClassCardId(int classCardId) {
            this.classCardId = classCardId;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setClassCardNo(String classCardNo) {
            this.classCardNo = classCardNo;
        }

        public int getClassCardId() {
            return classCardId;
        }

        public int getHour() {
            return hour;
        }

        public int getAmount() {
            return amount;
        }

        public int getCoachId() {
            return coachId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getClassCardNo() {
            return classCardNo;
        }
    }

    /**
     * Each entry holds one lessonDate with its available and unavailable time spans as raw
     * strings. The two spans are not checked against each other here, so any overlap is for
     * whoever parses them to resolve.
     */
    public static class PrivateClassTimeInfoEntity {

        private String lessonDate;
        private String availableTimeSpan;
        private String unAvailableTimeSpan;

        public void setLessonDate(String lessonDate) {
            this.lessonDate = lessonDate;
        }

        public void setAvailableTimeSpan(String availableTimeSpan) {
            this.availableTimeSpan = availableTimeSpan;
        }

        public void setUnAvailableTimeSpan(String unAvailableTimeSpan) {
            this.unAvailableTimeSpan = unAvailableTimeSpan;
        }

        public String getLessonDate() {
            return lessonDate;
        }

        public String getAvailableTimeSpan() {
            return availableTimeSpan;
        }

        public String getUnAvailableTimeSpan() {
            return unAvailableTimeSpan;
        }
    }
}
