/*
 * Holds one list of user comments, where each entry is a Serializable CommentsEntity made only of
 * String fields set and read through plain accessors. Both the outer bean and the nested entity
 * implement Serializable. Java serialization of the whole list needs that, because a
 * non-serializable element would make writing fail.
 */
package com.dalbevik.goheng.model.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class CommentsBean extends BaseBean implements Serializable {
    /**
     * The field starts with a capital U, but its accessors are getUserCommentList and
     * setUserCommentList, so bean introspection calls the property userCommentList. The list is
     * stored by reference as passed and stays null until the setter runs.
     */
    private List<CommentsEntity> UserCommentList;

    public List<CommentsEntity> getUserCommentList() {
        return UserCommentList;
    }

    public void setUserCommentList(List<CommentsEntity> userCommentList) {
        UserCommentList = userCommentList;
    }

    /**
     * Every value is kept as a String, even the score, so a caller that needs a number must parse
     * it and handle null or badly formed text itself.
     */
    public static class CommentsEntity implements Serializable{
        /**
         * 时间
         */
        private String createDate;
        /**
         * 评分
         */
        private String coachScore;
        /**
         * 名字
         */
        private String nickName;
        /**
         * 头像
         */
        private String image;
        /**
         * 内容
         */
        private String userOpinion;
        /**
         * 图片
         */
        private String ImgArr;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCoachScore(String coachScore) {
            this.coachScore = coachScore;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUserOpinion(String userOpinion) {
            this.userOpinion = userOpinion;
        }

        public String getCoachScore() {
            return coachScore;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImage() {
            return image;
        }

        public String getUserOpinion() {
            return userOpinion;
        }

        public String getImgArr() {
            return ImgArr;
        }

        /**
         * ImgArr holds a single String, not an array or a List, and nothing in this class splits
         * it into parts.
         */
        public void setImgArr(String imgArr) {
            ImgArr = imgArr;
        }
    }
}
