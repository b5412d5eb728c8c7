/*
 * Holds a parsed response with lists of studios, coaches and a status entry. Gson fills the fields
 * by name, so each field name must match its JSON key exactly. A key missing from the response
 * leaves that list null.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class AddrToStudioBean extends BaseBean {
    private List<StudioInfoEntity> studioInfo;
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
     * One studio; imgpath and promotionInfo are kept as plain strings.
     */
    public static class StudioInfoEntity {
        /**
         * This is an int, so a JSON value with a fraction makes Gson reject the whole response.
         */
        private int studioId;
        private String studioName;
        private String imgpath;
        private String promotionInfo;
        private String studioAddr;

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
    }

    /**
     * One coach. Its studioId holds the same kind of id as StudioInfoEntity's studioId, so coaches
     * can be grouped under a studio by comparing the two.
     */
    public static class CoachInfoEntity {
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

    /**
     * status is a String, so a JSON number 0 is read as "0" and must be compared as text. total is
     * an int and is 0 when the key is missing.
     */
    public static class InfoEntity {
        /**
         * total : 8
         * status : 0
         * message : 操作成功
         */
        private int total;
        private String status;
        private String message;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getTotal() {
            return total;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
