/*
 * Adds two time values kept as unparsed strings, plus an integer time id, to BaseResponse; any
 * elapsed-time math has to parse both strings first, in one shared format.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

public class ExercisingModel extends BaseResponse {

    private String showstarttime;
    private String currenttime;
    private int timeId;

    public String getShowstarttime() {
        return showstarttime;
    }

    public void setShowstarttime(String showstarttime) {
        this.showstarttime = showstarttime;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public int getTimeId() {
        return timeId;
    }

    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }
}
