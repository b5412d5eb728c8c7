/*
 * Hot-area reply: a list searchAddr in which each entry holds only an area name string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 热门地区
 */
public class HotAddrBean extends BaseBean {

    private List<SearchAddrEntity> searchAddr;

    public List<SearchAddrEntity> getSearchAddr() {
        return searchAddr;
    }

    public static class SearchAddrEntity {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }
}
