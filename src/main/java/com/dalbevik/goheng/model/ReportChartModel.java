/*
 * Gson-parsed history of body-fat scale readings: Info wraps a list of BodyfatsBean, one per
 * measurement, each holding its values as strings.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 体脂秤历史数据
 */
public class ReportChartModel extends BaseResponse {

    /**
     * Unlike the list-based models, Info here is one object, so reading readings means
     * getInfo().getBodyfats().
     */
    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * Null if the JSON has no "bodyfats" array; readings keep the server's order.
         */
        private List<BodyfatsBean> bodyfats;

        public List<BodyfatsBean> getBodyfats() {
            return bodyfats;
        }

        /**
         * 一次测量；各项为数字字符串，measuretime 形如 "yyyy-MM-dd HH:mm:ss"
         */
        public static class BodyfatsBean {

            /**
             * Holds the measurement time as text; parse it before sorting or plotting by time.
             */
            private String measuretime;
            /**
             * Each measure is text, so a chart must parse it first, for example
             * Float.parseFloat("65.3") gives 65.3f; a null or non-numeric value throws there.
             */
            private String weight;
            private String bmi;
            private String bodyfat;
            private String water;
            private String bmr;
            private String subfat;
            private String visfat;
            private String muscle;
            private String bone;
            private String protein;
            /**
             * Gson maps this field to the JSON key "mm", and the model stores its value as is.
             */
            private String mm;

            public String getMeasuretime() {
                return measuretime;
            }

            public String getWeight() {
                return weight;
            }

            public String getBmi() {
                return bmi;
            }

            public String getBodyfat() {
                return bodyfat;
            }

            public String getWater() {
                return water;
            }

            public String getBmr() {
                return bmr;
            }

            public String getSubfat() {
                return subfat;
            }

            public String getVisfat() {
                return visfat;
            }

            public String getMuscle() {
                return muscle;
            }

            public String getBone() {
                return bone;
            }

            public String getProtein() {
                return protein;
            }

            public String getMm() {
                return mm;
            }
        }
    }
}
