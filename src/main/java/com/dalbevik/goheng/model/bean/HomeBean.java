/*
 * Groups three independent lists: studios with name, image, promotion, address and distance;
 * coaches with ids, nickname and image; and InfoEntity rows with a status, a message and a total.
 * Each list is null until its setter runs and is stored by reference. No code here checks
 * consistency among the lists. The total in InfoEntity is not computed from any list length.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 首页信息
 */
@SuppressWarnings("all")
public class HomeBean extends BaseBean {


    /**
     * studioId : 1
     * studioName : 健身房名字
     * imgpath : 健身房图片
     * promotionInfo : 优惠信息
     * studioAddr : 健身房地址
     * distance : 距离
     */

    private List<StudioInfoEntity> studioInfo;

    /**
     * CoachInfoEntity rows carry a studioId, so a coach can be matched to the StudioInfoEntity
     * with the same studioId. This class performs no such lookup.
     */
    private List<CoachInfoEntity> coachInfo;

    private List<InfoEntity> Info;

    public void setStudioInfo(List<StudioInfoEntity> studioInfo) {
        this.studioInfo = studioInfo;
    }

    public void setCoachInfo(List<CoachInfoEntity> coachInfo) {
        this.coachInfo = coachInfo;
    }

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public List<StudioInfoEntity> getStudioInfo() {
        return studioInfo;
    }

    public List<CoachInfoEntity> getCoachInfo() {
        return coachInfo;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    /**
     * studioId is the only numeric field. The rest, including distance, are Strings stored as
     * given.
     */
    public static class StudioInfoEntity {
        private int studioId;
        private String studioName;
        private String imgpath;
        private String promotionInfo;
        private String studioAddr;
        /**
         * distance is a String, so sorting studios by it compares text: "10" sorts before "9".
         * Numeric ordering needs parsing first.
         */
        private String distance;

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public void setPromotionInfo(String promotionInfo) {
            this.promotionInfo = promotionInfo;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getStudioId() {
            return studioId;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getPromotionInfo() {
            return promotionInfo;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public String getDistance() {
            return distance;
        }
    }

    public static class CoachInfoEntity {
        /**
         * Both ids are ints defaulting to 0, so an unset id and an id of 0 look the same.
         */
        private int studioId;
        private int coachId;
        private String nickName;
        private String imgpath;

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public int getStudioId() {
            return studioId;
        }

        public int getCoachId() {
            return coachId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgpath() {
            return imgpath;
        }
    }

    public static class InfoEntity {
        private String status;
        private String message;
        /**
         * total is an int that defaults to 0 when not set.
         */
        private int total;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public int getTotal() {
            return total;
        }
    }
}
