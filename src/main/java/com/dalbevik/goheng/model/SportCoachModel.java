/*
 * Gson-parsed list of nearby coaches, one InfoBean per coach with id, name, avatar, work age,
 * distance and location.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 附近教练列表（每页 9 条）
 */
public class SportCoachModel extends BaseResponse {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * distance 为米数字符串；lat、lng 为字符串
     */
    public static class InfoBean {

        /**
         * Numeric id used to fetch the coach's details.
         */
        private int coachId;
        private String nickName;
        private String imgpath;
        private String workAge;
        /**
         * Distance is text, so converting it to a number means parsing it, for example
         * Integer.parseInt("1500") gives 1500.
         */
        private String distance;
        /**
         * lat and lng are strings and need parsing before use as coordinates.
         */
        private String lat;
        private String lng;

        public int getCoachId() {
            return coachId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getWorkAge() {
            return workAge;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
