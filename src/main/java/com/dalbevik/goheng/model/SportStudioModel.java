/*
 * Holds a response with a list of studio entries. Each entry has an id, a name, a sale count, an
 * area name, a path, a consumed amount as a double, and member price and distance as text.
 * SearchModel reuses InfoBean for its studio hits, so this entry shape serves both the studio list
 * and search results. There is no logic beyond accessors and toString.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class SportStudioModel extends BaseResponse {


    /**
     * Null until set; getInfo returns this same reference.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    @Override
    public String toString() {
        return "SportStudioModel{" +
                "Info=" + Info +
                '}';
    }

    /**
     * Shared with SearchModel's studioInfo list, so adding, removing or retyping a field here
     * affects both responses.
     */
    public static class InfoBean {

        private int studioId;
        private String studioName;
        /**
         * sellCount is an int here, while StudioModel.StudiosBean keeps a field of the same name
         * as a String, so the two entry types are not interchangeable.
         */
        private int sellCount;
        private String areaName;
        private String path;
        private double consumeMoney;
        /**
         * memPrice and distance are Strings while consumeMoney is a double, so only consumeMoney
         * can be used in arithmetic without parsing.
         */
        private String memPrice;
        private String distance;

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

        public int getSellCount() {
            return sellCount;
        }

        public void setSellCount(int sellCount) {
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

        public double getConsumeMoney() {
            return consumeMoney;
        }

        public void setConsumeMoney(double consumeMoney) {
            this.consumeMoney = consumeMoney;
        }

        public String getMemPrice() {
            return memPrice;
        }

        public void setMemPrice(String memPrice) {
            this.memPrice = memPrice;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        @Override
        public String toString() {
            // Prints all eight fields, quoting the String ones, so a null String shows as 'null'.
            return "InfoBean{" +
                    "studioId=" + studioId +
                    ", studioName='" + studioName + '\'' +
                    ", sellCount=" + sellCount +
                    ", areaName='" + areaName + '\'' +
                    ", path='" + path + '\'' +
                    ", consumeMoney=" + consumeMoney +
                    ", memPrice='" + memPrice + '\'' +
                    ", distance='" + distance + '\'' +
                    '}';
        }
    }
}
