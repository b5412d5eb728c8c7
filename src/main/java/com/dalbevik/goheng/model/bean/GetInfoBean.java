/*
 * Holds two lists: InfoEntity rows with a status and a message, and MemberInfoEntity rows
 * describing a member's profile, including ids, nickname, gender, body measures, birth date and
 * image path. All fields are plain storage behind setters and getters with no checks or
 * conversion. Unset int fields read as 0 and unset Strings read as null.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 获取个人信息
 */
@SuppressWarnings("all")
public class GetInfoBean extends BaseBean {

    private List<InfoEntity> Info;

    private List<MemberInfoEntity> memberInfo;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public void setMemberInfo(List<MemberInfoEntity> memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public List<MemberInfoEntity> getMemberInfo() {
        return memberInfo;
    }

    public static class InfoEntity {
        private String status;
        private String message;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class MemberInfoEntity {
        /**
         * memberId and userId are two separate int fields. The class sets neither from the other
         * and does not require them to match.
         */
        private int memberId;
        private String nickName;
        private int userId;
        private String gender;
        /**
         * height is an int while waist is a String, so the two body measures need different
         * handling: waist must be parsed before any arithmetic, and height 0 also stands for never
         * set.
         */
        private int height;
        private String waist;
        private String bornDate;
        private String imgpath;

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWaist(String waist) {
            this.waist = waist;
        }

        public void setBornDate(String bornDate) {
            this.bornDate = bornDate;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }

        public String getGender() {
            return gender;
        }

        public int getHeight() {
            return height;
        }

        public String getWaist() {
            return waist;
        }

        public String getBornDate() {
            return bornDate;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
