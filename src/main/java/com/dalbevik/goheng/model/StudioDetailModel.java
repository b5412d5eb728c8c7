/*
 * Gson-parsed detail of one venue, extending StudioDetailsModel with name, score, address, phone,
 * hours, spending, introduction and contact flag. Three nested beans hold its facilities, coaches
 * and reviews, each as a list. Any list or string missing from the JSON stays null, and numbers
 * stay 0.
 */
package com.dalbevik.goheng.model;

import java.util.List;

/**
 * 场馆详情
 */
public class StudioDetailModel extends StudioDetailsModel {

    /**
     * Venue name, read with getStudioName.
     */
    private String studioName;
    /**
     * Score is a double, so it can feed a rating display directly.
     */
    private double gradeScore;
    private String studioAddr;
    private String studioTel;
    private String studioOpentime;
    /**
     * Spending is a float here, while other money fields in these models are double or String.
     */
    private float consumeMoney;
    private String studioIntroduce;
    /**
     * 0：显示联系方式
     */
    private int isReserve;
    /**
     * Venue photo paths; null if absent.
     */
    private List<String> imgs;
    /**
     * Each entry pairs a facility name with an image path.
     */
    private List<StudioEquipsBean> studioEquips;
    /**
     * Coaches working at the venue, each with name, avatar, grade and skills.
     */
    private List<CoachsBean> coachs;
    /**
     * Reviews of the venue, each with author, date, score and text.
     */
    private List<StudioGradeScoreBean> studioGradeScore;

    public String getStudioName() {
        return studioName;
    }

    public double getGradeScore() {
        return gradeScore;
    }

    public String getStudioAddr() {
        return studioAddr;
    }

    public String getStudioTel() {
        return studioTel;
    }

    public String getStudioOpentime() {
        return studioOpentime;
    }

    public float getConsumeMoney() {
        return consumeMoney;
    }

    public String getStudioIntroduce() {
        return studioIntroduce;
    }

    public int getIsReserve() {
        return isReserve;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<StudioEquipsBean> getStudioEquips() {
        return studioEquips;
    }

    public List<CoachsBean> getCoachs() {
        return coachs;
    }

    public List<StudioGradeScoreBean> getStudioGradeScore() {
        return studioGradeScore;
    }

    /**
     * 场馆设施
     */
    public static class StudioEquipsBean {

        private String name;
        private String path;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * 场馆教练
     */
    public static class CoachsBean {

        private String nickName;
        private String imgpath;
        /**
         * Grade is a double, matching the venue's gradeScore type.
         */
        private double coachGrade;
        /**
         * Null when the JSON omits it, so check before joining the skills.
         */
        private List<String> skills;

        public String getNickName() {
            return nickName;
        }

        public String getImgpath() {
            return imgpath;
        }

        public double getCoachGrade() {
            return coachGrade;
        }

        public List<String> getSkills() {
            return skills;
        }
    }

    /**
     * 场馆评论
     */
    public static class StudioGradeScoreBean {

        private String nickName;
        /**
         * Gson binds this field to the JSON key "cDate"; the getter is named getCDate.
         */
        private String cDate;
        /**
         * Per-review score as a double.
         */
        private double gradeScore;
        /**
         * Review text as returned by the server.
         */
        private String content;

        public String getNickName() {
            return nickName;
        }

        public String getCDate() {
            return cDate;
        }

        public double getGradeScore() {
            return gradeScore;
        }

        public String getContent() {
            return content;
        }
    }
}
