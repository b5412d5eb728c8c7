/*
 * Parsed detail response whose only content is a list of course entries. Each entry holds a coach
 * name, a studio address, hour counts, a price and a type, and Gson fills them by field name.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class CardDetailBean  extends BaseBean{
    private List<CoachInfoEntity> coachInfo;

    public void setCoachInfo(List<CoachInfoEntity> coachInfo) {
        this.coachInfo = coachInfo;
    }

    public List<CoachInfoEntity> getCoachInfo() {
        return coachInfo;
    }

    public static class CoachInfoEntity {
        private String classDesc;
        /**
         * hour and totalHour are separate ints; a value such as 1.5 makes Gson reject the
         * response.
         */
        private int hour;
        private int totalHour;
        private String studioAddr;
        private String nickName;
        /**
         * An int, so a price such as 99.5 cannot be read and fails the whole parse.
         */
        private int coursePrice;
        private String type;

        public void setClassDesc(String classDesc) {
            this.classDesc = classDesc;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setTotalHour(int totalHour) {
            this.totalHour = totalHour;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCoursePrice(int coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClassDesc() {
            return classDesc;
        }

        public int getHour() {
            return hour;
        }

        public int getTotalHour() {
            return totalHour;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCoursePrice() {
            return coursePrice;
        }

        public String getType() {
            return type;
        }
    }
}
