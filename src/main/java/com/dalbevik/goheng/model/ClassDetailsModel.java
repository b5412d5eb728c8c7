/*
 * Holds one activity's details: its name, date, start and end times, address with lat and lng,
 * price and head counts, introductions, coach and studio, a main image path, and lists of joined
 * members and image paths. The outer class and its nested MemberBean and ImgsBean implement
 * Serializable, so a whole instance can be written with Java serialization. Every method only
 * reads or writes one field.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it, and copies serialized before the change no longer read back. BaseResponse's
 * own fields are written only if BaseResponse is Serializable too; otherwise they are rebuilt
 * through its accessible no-arg constructor.
 */
public class ClassDetailsModel extends BaseResponse implements Serializable {

    private String activeAddres;
    private String activeComm;
    private String activeDate;
    private String activeEndTime;
    private int activeId;
    private String activeIntroduce;
    private String activeName;
    private int activeNum;
    /**
     * activePrice is an int, so no fractional price can be stored here.
     */
    private int activePrice;
    private String activeStartTime;
    /**
     * activeNum, activeSubNum and alreadyMan are independent ints; nothing here checks that a
     * joined count stays within a limit.
     */
    private int activeSubNum;
    private int alreadyMan;
    private int coachId;
    private String coachName;
    /**
     * imgpath is a single path on the activity itself, separate from the imgs list.
     */
    private String imgpath;
    private String introduce;
    /**
     * lat and lng are strings and must be parsed before use as coordinates; a non-numeric value
     * makes Double.parseDouble throw NumberFormatException.
     */
    private String lat;
    private String lng;
    private int studioId;
    private String studioName;
    /**
     * member and imgs are declared as List, so serialization succeeds only when the actual list
     * objects are serializable; the getters return the stored lists themselves.
     */
    private List<MemberBean> member;
    private List<ImgsBean> imgs;

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getActiveComm() {
        return activeComm;
    }

    public void setActiveComm(String activeComm) {
        this.activeComm = activeComm;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getStudioId() {
        return studioId;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public int getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(int activePrice) {
        this.activePrice = activePrice;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public int getActiveSubNum() {
        return activeSubNum;
    }

    public void setActiveSubNum(int activeSubNum) {
        this.activeSubNum = activeSubNum;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getAlreadyMan() {
        return alreadyMan;
    }

    public void setAlreadyMan(int alreadyMan) {
        this.alreadyMan = alreadyMan;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(String activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public String getActiveAddres() {
        return activeAddres;
    }

    public void setActiveAddres(String activeAddres) {
        this.activeAddres = activeAddres;
    }

    public String getActiveIntroduce() {
        return activeIntroduce;
    }

    public void setActiveIntroduce(String activeIntroduce) {
        this.activeIntroduce = activeIntroduce;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * MemberBean has to stay Serializable because the outer class holds a list of it.
     */
    public static class MemberBean implements Serializable {

        private String imgpath;
        private int memberId;
        /**
         * joinMan is a plain int per member; nothing here sums it against the outer counts.
         */
        private int joinMan;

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

        public int getJoinMan() {
            return joinMan;
        }

        public void setJoinMan(int joinMan) {
            this.joinMan = joinMan;
        }
    }

    /**
     * Each entry holds one image path string and must stay Serializable for the same reason as
     * MemberBean.
     */
    public static class ImgsBean implements Serializable {

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
