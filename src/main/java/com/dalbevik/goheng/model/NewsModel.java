/*
 * Gson-parsed news list, one InfoBean per article with title, relative time, view count, cover
 * path and image paths.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 资讯列表
 */
public class NewsModel extends BaseResponse {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * 一条资讯；imgInfo 为 0 到 3 张图片的相对路径
     */
    public static class InfoBean {

        /**
         * Numeric id of the article, used to open or refer to it.
         */
        private int rowId;
        private String infoTitle;
        private String beforeDate;
        /**
         * The only mutable field: setLookNum lets a caller bump the shown view count locally
         * without reloading the list.
         */
        private int lookNum;
        private String path;
        /**
         * Null rather than empty when absent, so check before taking its size to pick a layout.
         */
        private List<String> imgInfo;

        public int getRowId() {
            return rowId;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getBeforeDate() {
            return beforeDate;
        }

        public int getLookNum() {
            return lookNum;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public String getPath() {
            return path;
        }

        public List<String> getImgInfo() {
            return imgInfo;
        }
    }
}
