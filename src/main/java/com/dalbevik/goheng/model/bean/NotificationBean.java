/*
 * Push notification list reply: Info carries status and message entries, and jpush carries the
 * notifications themselves. Each notification has a title, time, content and link, all strings.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 推送通知列表
 */
public class NotificationBean extends BaseBean {

    private List<InfoEntity> Info;
    private List<JpushEntity> jpush;

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public List<JpushEntity> getJpush() {
        return jpush;
    }

    public static class InfoEntity {
        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class JpushEntity {
        private String title;
        /**
         * The time is kept as text with no parsing, so it is displayed as the server formats it.
         */
        private String time;
        private String content;
        /**
         * Link of the notification; it may be absent, in which case the getter returns null.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
