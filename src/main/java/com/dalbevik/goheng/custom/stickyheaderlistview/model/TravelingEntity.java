/*
 * Response model whose only field of its own is the studio list. Each StudiosBean has getters
 * only, except noData and height, which also have setters and are the only fields the app can
 * change after loading.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 场馆列表（分页）
 */
public class TravelingEntity extends BaseResponse {

    private List<StudiosBean> studios;

    public List<StudiosBean> getStudios() {
        return studios;
    }

    /**
     * 一个场馆。distance 为米数字符串；noData 与 height 不来自服务器，用于“暂无数据”占位行
     */
    public static class StudiosBean {

        private int studioId;
        private String studioName;
        private int sellCount;
        private String areaName;
        private String path;
        /**
         * Spending is numeric here, while memPrice below is kept as text.
         */
        private double consumeMoney;
        private String memPrice;
        /**
         * A string, so it has to be parsed before it can be compared or added.
         */
        private String distance;
        /**
         * Defaults to false, so only beans marked explicitly act as placeholders.
         */
        private boolean noData;
        /**
         * Stays 0 until setHeight is called.
         */
        private int height;

        public int getStudioId() {
            return studioId;
        }

        public String getStudioName() {
            return studioName;
        }

        public int getSellCount() {
            return sellCount;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getPath() {
            return path;
        }

        public double getConsumeMoney() {
            return consumeMoney;
        }

        public String getMemPrice() {
            return memPrice;
        }

        public String getDistance() {
            return distance;
        }

        public boolean isNoData() {
            return noData;
        }

        public void setNoData(boolean noData) {
            this.noData = noData;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
