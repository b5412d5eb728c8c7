/*
 * Lists the five main-screen pages, each with an int index saved across recreation and a display
 * name used in logging.
 */
package com.dalbevik.goheng.business.main;

public enum NavIndex {
    SPORT(0, "运动"),
    CLASS(1, "课程"),
    MALL(2, "商城"),
    MY(3, "我的"),
    MID(4,"体质数据");
    private int index;
    private String name;

    NavIndex(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
