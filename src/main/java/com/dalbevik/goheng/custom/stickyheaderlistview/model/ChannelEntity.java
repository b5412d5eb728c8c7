/*
 * Immutable value holding a channel's title, tips id and image resource id, all set only through
 * the constructor.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.model;

/**
 * 首页频道：名称、场馆类型 id（tips，筛选类型中找不到同名项时使用）和图标资源
 */
public class ChannelEntity {

    private String title;
    private int tips;
    private int image;

    public ChannelEntity(String title, int tips, int image) {
        this.title = title;
        this.tips = tips;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getTips() {
        return tips;
    }

    public int getImage() {
        return image;
    }
}
