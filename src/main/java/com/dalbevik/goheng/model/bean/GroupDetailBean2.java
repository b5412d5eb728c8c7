/*
 * Holds a list of StudioInfoEntity rows with the same studio, price, capacity, hours and schedule
 * fields as GroupDetailBean, plus a leagueId, a type and an isLeagueCoupon value. Unlike
 * GroupDetailBean, it extends BaseBean and is not Parcelable. Its entities are filled only through
 * setters and read back unchanged.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

@SuppressWarnings("all")
public class GroupDetailBean2 extends BaseBean {

    /**
     * The list is null until setStudioInfo is called and is held by reference, so changes a caller
     * makes to the passed list show up here.
     */
    private List<StudioInfoEntity> studioInfo;

    public void setStudioInfo(List<StudioInfoEntity> studioInfo) {
        this.studioInfo = studioInfo;
    }

    public List<StudioInfoEntity> getStudioInfo() {
        return studioInfo;
    }

    /**
     * Has no constructor and no Parcelable code, so copying a row into a GroupDetailBean means
     * calling that class's eleven-argument constructor field by field. leagueId, type and
     * isLeagueCoupon have no place there.
     */
    public static class StudioInfoEntity {
        private String studioName;
        private String studioAddr;
        /**
         * leagueId is an int defaulting to 0, so an unset id looks the same as an id of 0.
         */
        private int leagueId;
        private String leangueName;
        private int totalPrice;
        private String leagueDesc;
        private int maxMan;
        private int hour;
        private String dateTime;
        private String weekSpan;
        private String workTimeSpan;
        private String restTimeSpan;
        private String type;
        /**
         * isLeagueCoupon is a String, not a boolean. Callers must compare it as text and allow for
         * null.
         */
        private String isLeagueCoupon;

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public void setLeagueId(int leagueId) {
            this.leagueId = leagueId;
        }

        public void setLeangueName(String leangueName) {
            this.leangueName = leangueName;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setLeagueDesc(String leagueDesc) {
            this.leagueDesc = leagueDesc;
        }

        public void setMaxMan(int maxMan) {
            this.maxMan = maxMan;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setWeekSpan(String weekSpan) {
            this.weekSpan = weekSpan;
        }

        public void setWorkTimeSpan(String workTimeSpan) {
            this.workTimeSpan = workTimeSpan;
        }

        public void setRestTimeSpan(String restTimeSpan) {
            this.restTimeSpan = restTimeSpan;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIsLeagueCoupon(String isLeagueCoupon) {
            this.isLeagueCoupon = isLeagueCoupon;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public int getLeagueId() {
            return leagueId;
        }

        public String getLeangueName() {
            return leangueName;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public String getLeagueDesc() {
            return leagueDesc;
        }

        public int getMaxMan() {
            return maxMan;
        }

        public int getHour() {
            return hour;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getWeekSpan() {
            return weekSpan;
        }

        public String getWorkTimeSpan() {
            return workTimeSpan;
        }

        public String getRestTimeSpan() {
            return restTimeSpan;
        }

        public String getType() {
            return type;
        }

        public String getIsLeagueCoupon() {
            return isLeagueCoupon;
        }
    }
}
