/*
 * Gson-parsed sign-up response holding the new user's ids, profile and contact data.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * 注册返回的用户信息，字段与 LoginModel 相同；age 为出生日期 yyyy-MM-dd
 */
public class RegisteredModel extends BaseResponse {

    /**
     * memberId and userId are separate ints; both become 0 when absent.
     */
    private int memberId;
    private String nickName;
    private int userId;
    private String imgpath;
    private String mobilePhoneNo;
    /**
     * gender is a String here, while AddressModel.InfoBean stores gender as an int.
     */
    private String gender;
    private String autopragh;
    /**
     * Holds a date string, so an age in years has to be computed from it.
     */
    private String age;
    /**
     * Height is an int; 0 if missing.
     */
    private int height;

    public int getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public String getGender() {
        return gender;
    }

    public String getAutopragh() {
        return autopragh;
    }

    public String getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }
}
