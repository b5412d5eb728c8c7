/*
 * Home carousel reply: a list rotationImg in which each entry pairs an image address with a link
 * address.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomeBannerBean extends BaseBean {

    private List<RotationImgEntity> rotationImg;

    public List<RotationImgEntity> getRotationImg() {
        return rotationImg;
    }

    public static class RotationImgEntity {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
