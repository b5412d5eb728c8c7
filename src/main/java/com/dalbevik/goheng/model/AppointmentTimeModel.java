/*
 * Describes a coach's bookable slots at one studio: coach id and nick name, studio id, name and
 * address, a course price, and a list of InfoBean days, each with a lesson date, week number, row
 * id, and available and unavailable time spans as strings. Both classes only store values, and
 * toString prints every field. The outer toString prints Info through List.toString, which calls
 * InfoBean.toString for each entry.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class AppointmentTimeModel extends BaseResponse {

    private int coachId;
    private int studioId;
    private String nickName;
    private String studioAddr;
    private String studioName;
    /**
     * coursePrice is a float, so decimal prices are held only approximately.
     */
    private float coursePrice;
    /**
     * Info may be null when unset; getInfo hands back the stored list, not a copy, so a caller
     * that changes it changes this model.
     */
    private List<InfoBean> Info;

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public int getStudioId() {
        return studioId;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStudioAddr() {
        return studioAddr;
    }

    public void setStudioAddr(String studioAddr) {
        this.studioAddr = studioAddr;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    @Override
    public String toString() {
        // Example output: AppointmentTimeModel{coachId=3, studioId=7, nickName='A',
        // studioAddr='null', ...}; a null string prints as 'null' inside quotes, and a null Info
        // prints as null.
        return "AppointmentTimeModel{" +
                "coachId=" + coachId +
                ", studioId=" + studioId +
                ", nickName='" + nickName + '\'' +
                ", studioAddr='" + studioAddr + '\'' +
                ", studioName='" + studioName + '\'' +
                ", coursePrice=" + coursePrice +
                ", Info=" + Info +
                '}';
    }

    public static class InfoBean {

        private String lessonDate;
        /**
         * week is an int with no range check here.
         */
        private int week;
        private int rowId;
        /**
         * Both spans are plain strings; nothing here parses them or checks that they do not
         * overlap.
         */
        private String availableTimeSpan;
        private String unAvailableTimeSpan;

        public String getLessonDate() {
            return lessonDate;
        }

        public void setLessonDate(String lessonDate) {
            this.lessonDate = lessonDate;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public String getAvailableTimeSpan() {
            return availableTimeSpan;
        }

        public void setAvailableTimeSpan(String availableTimeSpan) {
            this.availableTimeSpan = availableTimeSpan;
        }

        public String getUnAvailableTimeSpan() {
            return unAvailableTimeSpan;
        }

        public void setUnAvailableTimeSpan(String unAvailableTimeSpan) {
            this.unAvailableTimeSpan = unAvailableTimeSpan;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and ints are printed bare, e.g.
            // InfoBean{lessonDate='x', week=2, rowId=5, ...}.
            return "InfoBean{" +
                    "lessonDate='" + lessonDate + '\'' +
                    ", week=" + week +
                    ", rowId=" + rowId +
                    ", availableTimeSpan='" + availableTimeSpan + '\'' +
                    ", unAvailableTimeSpan='" + unAvailableTimeSpan + '\'' +
                    '}';
        }
    }
}
