/*
 * One carousel image, an id plus an image address, both plain mutable strings with getters and
 * setters.
 */
package com.dalbevik.goheng.model.bean;

/**
 * 轮播展示的一张图片：编号与图片地址
 */
public class ADBean {
    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
