/*
 * Parsed coach detail response: coach records with a nested list of promotions, plus attachment
 * entries and plain string lists of skills and rewards. MyListener builds it with Gson, which
 * fills fields by exact name, so renaming any field, including CoachScore with its capital C,
 * leaves that value unset without any error. Keys absent from the JSON leave lists null and
 * numbers 0.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class CoachDetailBean extends BaseBean {
    /**
     * Each attachment is an object with one attach string. skillInfo and rewardInfo, by contrast,
     * are arrays of plain strings.
     */
    private List<AttachInfoEntity> attachInfo;

    private List<CoachInfoEntity> coachInfo;
    /**
     * Gson expects JSON strings here; an array of objects would make the parse fail.
     */
    private List<String> skillInfo;
    private List<String> rewardInfo;

    public void setAttachInfo(List<AttachInfoEntity> attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setCoachInfo(List<CoachInfoEntity> coachInfo) {
        this.coachInfo = coachInfo;
    }
    public void setSkillInfo(List<String> skillInfo) {
        this.skillInfo = skillInfo;
    }

    public void setRewardInfo(List<String> rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public List<AttachInfoEntity> getAttachInfo() {
        return attachInfo;
    }

    public List<CoachInfoEntity> getCoachInfo() {
        return coachInfo;
    }

    public List<String> getSkillInfo() {
        return skillInfo;
    }

    public List<String> getRewardInfo() {
        return rewardInfo;
    }

    public static class AttachInfoEntity {
        private String attach;

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getAttach() {
            return attach;
        }
    }

    /**
     * One coach. The studio fields sit directly on the coach, while promotions come in the nested
     * promotionInfo list.
     */
    public static class CoachInfoEntity {
        private int coachId;
        private String nickName;
        private String gender;
        private String introduce;
        /**
         * weight, height, workAge and coursePrice are ints, so a value such as 72.5 in the JSON
         * makes Gson throw and the whole response is lost.
         */
        private int weight;
        private int height;
        private int workAge;
        private int coursePrice;
        private String imgpath;
        private String studioName;
        private String studioAddr;
        private int studioId;
        /**
         * Gson looks for the key CoachScore; the setter and getter names do not matter to it.
         */
        private int CoachScore;
        /**
         * A single string on the coach, separate from the structured promotionInfo list below.
         */
        private String studioPromotionInfo;
        private List<PromotionInfoEntity> promotionInfo;

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWorkAge(int workAge) {
            this.workAge = workAge;
        }

        public void setCoursePrice(int coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setCoachScore(int CoachScore) {
            this.CoachScore = CoachScore;
        }

        public void setStudioPromotionInfo(String studioPromotionInfo) {
            this.studioPromotionInfo = studioPromotionInfo;
        }

        public void setPromotionInfo(List<PromotionInfoEntity> promotionInfo) {
            this.promotionInfo = promotionInfo;
        }

        public int getCoachId() {
            return coachId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getGender() {
            return gender;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getWeight() {
            return weight;
        }

        public int getHeight() {
            return height;
        }

        public int getWorkAge() {
            return workAge;
        }

        public int getCoursePrice() {
            return coursePrice;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public int getStudioId() {
            return studioId;
        }

        public int getCoachScore() {
            return CoachScore;
        }

        public String getStudioPromotionInfo() {
            return studioPromotionInfo;
        }

        public List<PromotionInfoEntity> getPromotionInfo() {
            return promotionInfo;
        }

        /**
         * One promotion, with its name, text, image, timing, discount, display flag and link.
         */
        public static class PromotionInfoEntity {
            private int promotionId;
            private String activityName;
            private String activityContext;
            private String img;
            /**
             * startTime and overTime stay as raw strings; nothing here parses or compares them as
             * dates.
             */
            private String startTime;
            private String overTime;
            /**
             * A double, so both 0.8 and 8 parse without error.
             */
            private double discount;
            /**
             * A String rather than a boolean, so Gson reads a JSON true or "1" alike as text.
             */
            private String isShow;
            private String url;

            public void setPromotionId(int promotionId) {
                this.promotionId = promotionId;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setActivityContext(String activityContext) {
                this.activityContext = activityContext;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setOverTime(String overTime) {
                this.overTime = overTime;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getPromotionId() {
                return promotionId;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getActivityContext() {
                return activityContext;
            }

            public String getImg() {
                return img;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getOverTime() {
                return overTime;
            }

            public double getDiscount() {
                return discount;
            }

            public String getIsShow() {
                return isShow;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
