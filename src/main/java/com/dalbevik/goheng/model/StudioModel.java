/*
 * Holds a response whose studios list has richer entries than SportStudioModel's. Besides id,
 * name, area and path, each entry carries an activity count, a member discount, a grade score,
 * coordinates, a type, an address, a VIP flag and a list of icons. Several fields with the same
 * names differ in type from SportStudioModel.InfoBean: sellCount is a String here, and
 * consumeMoney and memPrice are ints. StudiosBean and IconBean do not override toString, so they
 * print in Object's default class-name-and-hash form.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class StudioModel extends BaseResponse {


    /**
     * Null until set; the getter returns the same list reference.
     */
    private List<StudiosBean> studios;

    public List<StudiosBean> getStudios() {
        return studios;
    }

    public void setStudios(List<StudiosBean> studios) {
        this.studios = studios;
    }

    public static class StudiosBean {

        private int studioId;
        private String studioName;
        /**
         * Kept as a String in this entry type, so counting or sorting by sales needs parsing.
         */
        private String sellCount;
        private String areaName;
        private String path;
        /**
         * consumeMoney and memPrice are stored as whole numbers in this entry type, whereas
         * SportStudioModel keeps them as a double and a String.
         */
        private int consumeMoney;
        private int memPrice;
        private String distance;
        private int activityCount;
        /**
         * memberDiscount is a String, so it must be parsed before any price calculation.
         */
        private String memberDiscount;
        /**
         * gradeScore is the only fractional number in the entry.
         */
        private double gradeScore;
        /**
         * lng and lat are Strings and must be parsed before use as coordinates.
         */
        private String lng;
        private String lat;
        /**
         * type is a plain int that defaults to 0 when absent; this class attaches no meaning to
         * its values.
         */
        private int type;
        private String studioAddr;
        /**
         * The accessor pair is isIsVip and setIsVip, following the field name isVip, and the flag
         * defaults to false when unset.
         */
        private boolean isVip;
        /**
         * Each icon pairs a path with a value string; the list may be null or empty.
         */
        private List<IconBean> icon;

        public int getStudioId() {
            return studioId;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public String getSellCount() {
            return sellCount;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getConsumeMoney() {
            return consumeMoney;
        }

        public void setConsumeMoney(int consumeMoney) {
            this.consumeMoney = consumeMoney;
        }

        public int getMemPrice() {
            return memPrice;
        }

        public void setMemPrice(int memPrice) {
            this.memPrice = memPrice;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getActivityCount() {
            return activityCount;
        }

        public void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }

        public String getMemberDiscount() {
            return memberDiscount;
        }

        public void setMemberDiscount(String memberDiscount) {
            this.memberDiscount = memberDiscount;
        }

        public double getGradeScore() {
            return gradeScore;
        }

        public void setGradeScore(double gradeScore) {
            this.gradeScore = gradeScore;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public List<IconBean> getIcon() {
            return icon;
        }

        public void setIcon(List<IconBean> icon) {
            this.icon = icon;
        }

        /**
         * Nested inside StudiosBean, so code outside refers to it as
         * StudioModel.StudiosBean.IconBean.
         */
        public static class IconBean {
            private String iconPath;
            private String iconValue;

            public String getIconPath() {
                return iconPath;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public String getIconValue() {
                return iconValue;
            }

            public void setIconValue(String iconValue) {
                this.iconValue = iconValue;
            }
        }
    }
}
