/*
 * Holds a logged-in member's profile: ids, nickname, image path, phone, gender, autopragh, age and
 * height, with toString printing every field. The age field holds a birth date as text. getAgeInt
 * turns it into whole years and returns 20 when it is null, unparseable or later than now.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoginModel extends BaseResponse {

    private int memberId;
    private String nickName;
    private int userId;
    private String imgpath;
    private String mobilePhoneNo;
    private String gender;
    private String autopragh;
    /**
     * Holds a date string, not a number; getAgeInt expects it in yyyy-MM-dd form.
     */
    private String age;
    private int height;


    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAutopragh() {
        return autopragh;
    }

    public void setAutopragh(String autopragh) {
        this.autopragh = autopragh;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "LoginModel{" +
                "memberId=" + memberId +
                ", nickName='" + nickName + '\'' +
                ", userId=" + userId +
                ", imgpath='" + imgpath + '\'' +
                ", mobilePhoneNo='" + mobilePhoneNo + '\'' +
                ", gender='" + gender + '\'' +
                ", autopragh='" + autopragh + '\'' +
                ", age='" + age + '\'' +
                ", height=" + height +
                '}';
    }

    /**
     * 返回实际年龄，无法解析或出生时间不合法时返回默认值 20
     */
    public int getAgeInt() {
        // 获得 sdf 对象
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // The formatter above is created on each call, so no instance is shared across threads,
        // which SimpleDateFormat does not support.
        try {
            // 把传进来的字符串转化为 Date
            if(getAge()==null) return 20;
            // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
            // rolls into the next year, and text after a valid date prefix is ignored.
            Date birdate=sdf.parse(getAge());
            // Now, in the default time zone; a birth date equal to now is not before it and passes
            // on.
            Calendar cal=Calendar.getInstance();
            // 如果出生时间大于当前时间，则不合法，返回默认值
            if(cal.getTime().before(birdate)) return 20;
            // 获得当前时间的现在岁数
            int yearNow=cal.get(Calendar.YEAR);
            // Calendar months are zero-based, but both sides use the same base, so the comparison
            // below is unaffected.
            int monthNow=cal.get(Calendar.MONTH);
            int dayNow=cal.get(Calendar.DAY_OF_MONTH);
            // 这里使用 cal 存储 birdate
            cal.setTime(birdate);
            // 获得 出生时间 的岁数
            int yearBirth=cal.get(Calendar.YEAR);
            // 相减。得到岁数
            int age=yearNow-yearBirth;
            // A birthday not yet reached this year does not count as a completed year.
            int monthBirth=cal.get(Calendar.MONTH);
            int dayBirth=cal.get(Calendar.DAY_OF_MONTH);
            // Example: yearNow minus yearBirth is 30, both dates are in month index 2, today is
            // day 10 and the birthday is day 11, so dayNow < dayBirth and age becomes 29; on day
            // 11 it stays 30.
            if(monthNow<monthBirth||(monthNow==monthBirth&&dayNow<dayBirth)) age--;
            return age;
        } catch (ParseException e) {
            // An unparseable age falls back to 20; a null age returns 20 before parsing.
            e.printStackTrace();
        }
        // Reached only after a ParseException.
        return 20;
    }
}
