/*
 * Gson-parsed course listing for one day: the course entries, the seven selectable dates and
 * banner image paths come back in one response. SevenDateBean maps the numbered JSON keys onto
 * fixed fields, so callers read each day through its own getter.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程列表：某一天的课程、七天日期和轮播图
 */
public class ClassListModel extends BaseResponse {

    /**
     * Courses of the requested day; null rather than empty if the key is missing from the JSON.
     */
    private List<ListBean> list;
    private SevenDateBean sevenDate;
    /**
     * Banner image paths for the course page, returned together with the list.
     */
    private List<String> imgs;

    public List<ListBean> getList() {
        return list;
    }

    public SevenDateBean getSevenDate() {
        return sevenDate;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public static class ListBean {

        private int activeId;
        private String activeName;
        private String activeAddres;
        private String activeStartTime;
        private String activeEndTime;
        /**
         * Price is text here, so it needs parsing before any calculation.
         */
        private String activePrice;
        /**
         * Field name is used as it stands because Gson matches it to the JSON key "avtiveStatus".
         */
        private String avtiveStatus;

        public int getActiveId() {
            return activeId;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getActiveAddres() {
            return activeAddres;
        }

        public String getActiveStartTime() {
            return activeStartTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public String getActivePrice() {
            return activePrice;
        }

        public String getAvtiveStatus() {
            return avtiveStatus;
        }
    }

    /**
     * 七天的日期，键为 "0" 到 "6"；每项 [星期序号, 日期]
     */
    public static class SevenDateBean {

        @SerializedName("0")
        private List<String> value0;
        @SerializedName("1")
        private List<String> value1;
        @SerializedName("2")
        private List<String> value2;
        @SerializedName("3")
        private List<String> value3;
        @SerializedName("4")
        private List<String> value4;
        @SerializedName("5")
        private List<String> value5;
        @SerializedName("6")
        private List<String> value6;

        /**
         * There is no indexed or list accessor: a caller walking the seven days in order calls
         * getValue0() through getValue6() one by one, and any of them is null if its key is
         * absent.
         */
        public List<String> getValue0() {
            return value0;
        }

        public List<String> getValue1() {
            return value1;
        }

        public List<String> getValue2() {
            return value2;
        }

        public List<String> getValue3() {
            return value3;
        }

        public List<String> getValue4() {
            return value4;
        }

        public List<String> getValue5() {
            return value5;
        }

        public List<String> getValue6() {
            return value6;
        }
    }
}
