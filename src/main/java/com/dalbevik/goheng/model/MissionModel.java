/*
 * Gson-parsed list of group classes, each InfoBean giving name, creation time, place, number
 * joined, coach and total amount.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 团课（任务）列表
 */
public class MissionModel extends BaseResponse {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * createDate 形如 "yyyy-MM-dd HH:mm:ss"
     */
    public static class InfoBean {

        private String name;
        /**
         * Kept as text, so showing only the date or time means parsing or cutting the string.
         */
        private String createDate;
        private String addr;
        /**
         * Count of people already joined; an int, so 0 when missing.
         */
        private int alreadyMan;
        private String coachName;
        /**
         * Total amount as a double, ready for formatting.
         */
        private double totalMoney;

        public String getName() {
            return name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAddr() {
            return addr;
        }

        public int getAlreadyMan() {
            return alreadyMan;
        }

        public String getCoachName() {
            return coachName;
        }

        public double getTotalMoney() {
            return totalMoney;
        }
    }
}
