/*
 * Holds one response as plain data: a status code and message, one coach record, a list of class
 * reminders and a list of assistance entries. Each nested type is a bean of private fields with
 * one setter and one getter per field. The setters store exactly what they are given and the
 * getters return the same references, so a list read back is the list that was set, and changes to
 * it show through the bean. Nothing is computed or checked, and until a setter runs the int fields
 * read 0 and the references read null.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * Unlike PrivateCardOrder, StudioBean and the other response beans here, it does not extend
 * BaseBean, so it declares its own status and msg fields.
 */
public class MyTest {

    private int status;
    private String msg;
    /**
     * The coach record is a single object, not a list, so a caller gets null rather than an empty
     * value when it was never set.
     */
    private CoachDataEntity coachData;
    /**
     * No default list is created, so a null list and an empty one are different states that
     * callers must both handle before iterating.
     */
    private List<ClassReminderEntity> classReminder;
    /**
     * The field keeps the capitalised name Assistance, the key Gson reads from the server's JSON,
     * while its accessors are getAssistance and setAssistance.
     */
    private List<AssistanceEntity> Assistance;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCoachData(CoachDataEntity coachData) {
        this.coachData = coachData;
    }

    public void setClassReminder(List<ClassReminderEntity> classReminder) {
        this.classReminder = classReminder;
    }

    public void setAssistance(List<AssistanceEntity> Assistance) {
        this.Assistance = Assistance;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CoachDataEntity getCoachData() {
        return coachData;
    }

    public List<ClassReminderEntity> getClassReminder() {
        return classReminder;
    }

    public List<AssistanceEntity> getAssistance() {
        return Assistance;
    }

    /**
     * CoachDataEntity carries its own status and message next to the profile fields, separate from
     * the outer status and msg.
     */
    public static class CoachDataEntity {

        private int status;
        private String message;
        private String headImgPath;
        private String nickName;
        private String gender;
        /**
         * Height and weight are ints while workAge is a String, so only the first two can be
         * compared numerically without parsing.
         */
        private int height;
        private int weight;
        private String workAge;
        /**
         * isChecked is text, not a boolean, so callers must compare its string value.
         */
        private String isChecked;
        private int studioId;
        private String studioName;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setHeadImgPath(String headImgPath) {
            this.headImgPath = headImgPath;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setWorkAge(String workAge) {
            this.workAge = workAge;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getHeadImgPath() {
            return headImgPath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getGender() {
            return gender;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public String getWorkAge() {
            return workAge;
        }

        public String getIsChecked() {
            return isChecked;
        }

        public int getStudioId() {
            return studioId;
        }

        public String getStudioName() {
            return studioName;
        }
    }

    /**
     * Each reminder keeps the class date and time span as strings, and nothing here parses them,
     * so any sorting by date is left to callers.
     */
    public static class ClassReminderEntity {

        private String studioName;
        private String timeSpan;
        private String classDate;
        private String orderNum;
        private int memberId;

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setTimeSpan(String timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getTimeSpan() {
            return timeSpan;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getMemberId() {
            return memberId;
        }
    }

    /**
     * A one-field wrapper: each list element holds a single int, read through getCoachAssistance,
     * and it reads 0 when never set.
     */
    public static class AssistanceEntity {

        private int coachAssistance;

        public void setCoachAssistance(int coachAssistance) {
            this.coachAssistance = coachAssistance;
        }

        public int getCoachAssistance() {
            return coachAssistance;
        }
    }
}
