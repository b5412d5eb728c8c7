/*
 * Carries one group class's studio, name, price, description, capacity, hours and schedule spans
 * between Android components as a Parcelable. writeToParcel writes the eleven fields in a fixed
 * order, and the private Parcel constructor reads them back in that same order through
 * CREATOR.createFromParcel. Adding, removing or reordering a field means changing both methods
 * together. Otherwise later reads pick up the wrong values or types. The public constructor and
 * the setters fill the same fields for code that builds the object directly.
 */
package com.dalbevik.goheng.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 约课详情-团课
 */
@SuppressWarnings("all")
public class GroupDetailBean implements Parcelable{

    /**
     * studioName : 健身房名
     * studioAddr : 健身房地址
     * leangueName : 约课名
     * totalPrice : 总金额
     * leagueDesc : 约课描述
     * maxMan : 最大人数
     * hour : 课时
     * dateTime : 约课日期
     * weekSpan : 周约课日期span
     * workTimeSpan : 工作日时间span
     * restTimeSpan : 休息日时间span
     */

    private String studioName;
    private String studioAddr;
    private String leangueName;
    /**
     * totalPrice, maxMan and hour are ints. The rest are Strings, and Parcel.writeString and
     * readString carry a null String through as null.
     */
    private int totalPrice;
    private String leagueDesc;
    private int maxMan;
    private int hour;
    private String dateTime;
    private String weekSpan;
    private String workTimeSpan;
    private String restTimeSpan;

    /**
     * Sets all eleven fields in declaration order with no checks, so null Strings and zero or
     * negative ints are stored as given.
     */
    public GroupDetailBean(String studioName, String studioAddr, String leangueName, int totalPrice, String leagueDesc, int maxMan, int hour, String dateTime, String weekSpan, String workTimeSpan, String restTimeSpan) {
        this.studioName = studioName;
        this.studioAddr = studioAddr;
        this.leangueName = leangueName;
        this.totalPrice = totalPrice;
        this.leagueDesc = leagueDesc;
        this.maxMan = maxMan;
        this.hour = hour;
        this.dateTime = dateTime;
        this.weekSpan = weekSpan;
        this.workTimeSpan = workTimeSpan;
        this.restTimeSpan = restTimeSpan;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public String getStudioAddr() {
        return studioAddr;
    }

    public void setStudioAddr(String studioAddr) {
        this.studioAddr = studioAddr;
    }

    public String getLeangueName() {
        return leangueName;
    }

    public void setLeangueName(String leangueName) {
        this.leangueName = leangueName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getLeagueDesc() {
        return leagueDesc;
    }

    public void setLeagueDesc(String leagueDesc) {
        this.leagueDesc = leagueDesc;
    }

    public int getMaxMan() {
        return maxMan;
    }

    public void setMaxMan(int maxMan) {
        this.maxMan = maxMan;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getWeekSpan() {
        return weekSpan;
    }

    public void setWeekSpan(String weekSpan) {
        this.weekSpan = weekSpan;
    }

    public String getWorkTimeSpan() {
        return workTimeSpan;
    }

    public void setWorkTimeSpan(String workTimeSpan) {
        this.workTimeSpan = workTimeSpan;
    }

    public String getRestTimeSpan() {
        return restTimeSpan;
    }

    public void setRestTimeSpan(String restTimeSpan) {
        this.restTimeSpan = restTimeSpan;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is studioName, studioAddr, leangueName, totalPrice, leagueDesc, maxMan,
     * hour, dateTime, weekSpan, workTimeSpan, restTimeSpan. The reading constructor must follow
     * exactly this sequence. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.studioName);
        dest.writeString(this.studioAddr);
        dest.writeString(this.leangueName);
        dest.writeInt(this.totalPrice);
        dest.writeString(this.leagueDesc);
        dest.writeInt(this.maxMan);
        dest.writeInt(this.hour);
        dest.writeString(this.dateTime);
        dest.writeString(this.weekSpan);
        dest.writeString(this.workTimeSpan);
        dest.writeString(this.restTimeSpan);
    }
    /**
     * Reads in the same order writeToParcel wrote. For example, the fourth value is read with
     * readInt into totalPrice because the fourth write was writeInt(totalPrice).
     */
    private GroupDetailBean(Parcel in) {
        this.studioName = in.readString();
        this.studioAddr = in.readString();
        this.leangueName = in.readString();
        this.totalPrice = in.readInt();
        this.leagueDesc = in.readString();
        this.maxMan = in.readInt();
        this.hour = in.readInt();
        this.dateTime = in.readString();
        this.weekSpan = in.readString();
        this.workTimeSpan = in.readString();
        this.restTimeSpan = in.readString();
    }
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, so it
     * must stay public, static and final.
     */
    public static final Parcelable.Creator<GroupDetailBean> CREATOR = new Parcelable.Creator<GroupDetailBean>() {
        @Override
        public GroupDetailBean createFromParcel(Parcel source) {
            return new GroupDetailBean(source);
        }

        @Override
        public GroupDetailBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null. The framework fills it
            // in.
            return new GroupDetailBean[size];
        }
    };
}
