/*
 * Models a login reply: a status string and message, plus an info object holding a password flag,
 * a phone number and a nested MemberBean profile. getStatus overrides the BaseResponse method and
 * returns this class's own status field. toString joins status and msg, and also the member's
 * gender, nickname and phone when a member is present, with "---" between the parts. Every other
 * method only reads or writes one field.
 */
package com.dalbevik.goheng.model;

import com.google.gson.annotations.SerializedName;
import com.dalbevik.goheng.network.response.BaseResponse;

public class LoginResModel extends BaseResponse {

    /**
     * The JSON key "info" fills infoX; renaming infoX leaves the key unchanged while the
     * annotation stays.
     */
    @SerializedName("info")
    private InfoBean infoX;
    /**
     * Kept as a String; this is the value getStatus returns.
     */
    private String status;
    private String msg;

    public InfoBean getInfoX() {
        return infoX;
    }

    public void setInfoX(InfoBean infoX) {
        this.infoX = infoX;
    }

    /**
     * A caller holding this object as a BaseResponse gets this field through the override, not a
     * value kept by BaseResponse.
     */
    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // infoX and its member may both be null, so the member is read only when infoX exists, and
        // the short form is used otherwise.
        InfoBean.MemberBean member = infoX != null ? infoX.getMember() : null;
        if (member!=null){
            // Example: status "1", msg "ok", gender "m", nickname "n" and phone "p" give
            // 1---ok---m---n---p; null parts print as null.
            return status+"---"+msg+"---"+member.getGender()+"---"+member.getNickname()+"---"+member.getMobilephoneno();
        }

        // Ends with a trailing separator, e.g. 1---ok---.
        return status+"---"+msg+"---";
    }

    public static class InfoBean {

        /**
         * havepw is a string, not a boolean; nothing here checks its value.
         */
        private String havepw;
        private MemberBean member;
        /**
         * InfoBean and MemberBean each carry a mobilephoneno, and nothing keeps the two in step;
         * toString prints the member's copy.
         */
        private String mobilephoneno;

        public String getHavepw() {
            return havepw;
        }

        public void setHavepw(String havepw) {
            this.havepw = havepw;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getMobilephoneno() {
            return mobilephoneno;
        }

        public void setMobilephoneno(String mobilephoneno) {
            this.mobilephoneno = mobilephoneno;
        }

        public static class MemberBean {

            private String firstlogdate;
            private String autograph;
            private String imgpath;
            private int memberId;
            /**
             * waist is a String while height is an int, so the two need different handling in
             * arithmetic.
             */
            private String waist;
            private String nickname;
            /**
             * borndate is an unparsed string here, unlike LoginModel, whose getAgeInt parses its
             * age field.
             */
            private String borndate;
            private int height;
            private String gender;
            private int userid;
            private String department;
            private String mobilephoneno;
            /**
             * redamount is a double with no range check.
             */
            private double redamount;

            public String getAutograph() {
                return autograph;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }

            public String getBorndate() {
                return borndate;
            }

            public void setBorndate(String borndate) {
                this.borndate = borndate;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getFirstlogdate() {
                return firstlogdate;
            }

            public void setFirstlogdate(String firstlogdate) {
                this.firstlogdate = firstlogdate;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public double getRedamount() {
                return redamount;
            }

            public void setRedamount(double redamount) {
                this.redamount = redamount;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getWaist() {
                return waist;
            }

            public void setWaist(String waist) {
                this.waist = waist;
            }

            public String getMobilephoneno() {
                return mobilephoneno;
            }

            public void setMobilephoneno(String mobilephoneno) {
                this.mobilephoneno = mobilephoneno;
            }
        }
    }
}
