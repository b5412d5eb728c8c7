/*
 * Wraps a list of InfoEntity rows, each holding an image path with a status and a message. The
 * list is stored and returned by reference through setInfo and getInfo, and is null until setInfo
 * is called.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 编辑个人信息
 */
@SuppressWarnings("all")
public class EditInfoBean extends BaseBean {

    private List<InfoEntity> Info;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public static class InfoEntity {
        private String imgpath;
        private String status;
        private String message;

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
