/*
 * Gson-parsed response with one coach's profile: name, avatar, work age, studio, course price, tag
 * lists, photos, introduction and location. Fields not present in the JSON stay null, or 0 for
 * coursePrice.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 教练详情
 */
public class CoachDetailsModel extends BaseResponse {

    private String nickName;
    private String imgpath;
    /**
     * Work age comes as text, unlike coursePrice, which is a double.
     */
    private String workAge;
    private String studioName;
    private double coursePrice;
    /**
     * keywords, skills, rewards and imgs are plain string lists; any of them is null when the JSON
     * omits it, so check before iterating.
     */
    private List<String> keywords;
    private List<String> skills;
    private List<String> rewards;
    private List<String> imgs;
    private String introduce;
    /**
     * lat and lng are strings, so they must be parsed, for example with Double.parseDouble, before
     * use as map coordinates.
     */
    private String lat;
    private String lng;

    public String getNickName() {
        return nickName;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getWorkAge() {
        return workAge;
    }

    public String getStudioName() {
        return studioName;
    }

    public double getCoursePrice() {
        return coursePrice;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getSkills() {
        return skills;
    }

    public List<String> getRewards() {
        return rewards;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
