/*
 * Holds a search response with two separate lists: coaches use the nested CoachInfoBean, and
 * studios reuse SportStudioModel.InfoBean, so a studio hit has the same fields as a studio list
 * entry. Either list stays null when not set, and toString prints both.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class SearchModel extends BaseResponse {

    private List<CoachInfoBean> coachInfo;

    /**
     * Shares its entry type with SportStudioModel, so changing fields there also changes what this
     * list holds.
     */
    private List<SportStudioModel.InfoBean> studioInfo;

    public List<CoachInfoBean> getCoachInfo() {
        return coachInfo;
    }

    public void setCoachInfo(List<CoachInfoBean> coachInfo) {
        this.coachInfo = coachInfo;
    }

    public List<SportStudioModel.InfoBean> getStudioInfo() {
        return studioInfo;
    }

    public void setStudioInfo(List<SportStudioModel.InfoBean> studioInfo) {
        this.studioInfo = studioInfo;
    }

    @Override
    public String toString() {
        // Each list prints through List.toString and its entries' own toString; a null list prints
        // as null.
        return "SearchModel{" +
                "coachInfo=" + coachInfo +
                ", studioInfo=" + studioInfo +
                '}';
    }

    /**
     * A small holder of a coach id, an image path and a nickname, with no checks on any value.
     */
    public static class CoachInfoBean {

        private int coachId;
        private String imgpath;
        private String nickName;

        public int getCoachId() {
            return coachId;
        }

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            return "CoachInfoBean{" +
                    "coachId=" + coachId +
                    ", imgpath='" + imgpath + '\'' +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }
    }

}
