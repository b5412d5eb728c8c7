/*
 * Result returned when a timed workout ends: whether the user has a weekly ranking, that rank, a
 * percentage string, total and this-session sport time as integers, a type and name, and the
 * sharing data in ShareInfoBean. All fields are read-only through getters, so the object is only
 * read after it is filled.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * 计时结束后的运动结果
 */
public class TimingResultModel extends BaseResponse {

    /**
     * Tells whether routeNum holds a real ranking; its getter keeps the doubled name isIsHaveNum.
     */
    private boolean isHaveNum;
    /**
     * 本周榜单名次
     */
    private int routeNum;
    /**
     * Kept as text, so any formatting or percent sign comes as it is from the server.
     */
    private String percent;
    private int allSportTime;
    private int thisSportTime;
    private String type;
    private String name;
    private ShareInfoBean shareInfo;

    public boolean isIsHaveNum() {
        return isHaveNum;
    }

    public int getRouteNum() {
        return routeNum;
    }

    public String getPercent() {
        return percent;
    }

    public int getAllSportTime() {
        return allSportTime;
    }

    public int getThisSportTime() {
        return thisSportTime;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    /**
     * Title, content and link for sharing the result.
     */
    public static class ShareInfoBean {

        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
