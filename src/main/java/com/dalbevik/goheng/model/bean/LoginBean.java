/*
 * Login reply: a list checkAppLogin whose entries carry the status and message plus the user's
 * identity and profile fields. Everything is exposed through getters only.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 登录返回，结果在列表 checkAppLogin 的第一项
 */
public class LoginBean extends BaseBean {

    private List<CheckAppLoginEntity> checkAppLogin;

    public List<CheckAppLoginEntity> getCheckAppLogin() {
        return checkAppLogin;
    }

    public static class CheckAppLoginEntity {
        private String status;
        private String message;
        /**
         * userId is a string while memberId is an int, so the two ids are not interchangeable in
         * comparisons.
         */
        private String userId;
        private int memberId;
        private String mobilePhoneNo;
        private String imgpath;
        private String gender;
        /**
         * Age arrives as text while height is an int; a missing height reads as 0.
         */
        private String age;
        private int height;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getUserId() {
            return userId;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMobilePhoneNo() {
            return mobilePhoneNo;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public int getHeight() {
            return height;
        }
    }
}
