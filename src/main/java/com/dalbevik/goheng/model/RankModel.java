/*
 * Holds a ranking response made of a list of entries. Each entry has a member id and name, an
 * image path, a route count and sport minutes kept as text. Every field of an entry carries Gson's
 * @SerializedName with the field's own name, which pins the JSON key so the Java field can be
 * renamed without changing what is read.
 */
package com.dalbevik.goheng.model;

import com.google.gson.annotations.SerializedName;
import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class RankModel extends BaseResponse {

    private List<RankInfoBean> Info;

    public List<RankInfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<RankInfoBean> info) {
        Info = info;
    }

    @Override
    public String toString() {
        // Delegates to List.toString, so each RankInfoBean prints through its own toString.
        return "RankModel{" +
                "Info=" + Info +
                '}';
    }

    public static class RankInfoBean {
        @SerializedName("routeNum")
        private int routeNum;
        @SerializedName("imgPath")
        private String imgPath;
        /**
         * sportMinute is a String, so sorting or summing minutes needs parsing first.
         */
        @SerializedName("sportMinute")
        private String sportMinute;
        @SerializedName("memberId")
        private int memberId;
        @SerializedName("memberName")
        private String memberName;


        /**
         * routeNum is an int and defaults to 0 when absent, so a missing count reads the same as a
         * real 0.
         */
        public int getRouteNum() {
            return routeNum;
        }

        public void setRouteNum(int routeNum) {
            this.routeNum = routeNum;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getSportMinute() {
            return sportMinute;
        }

        public void setSportMinute(String sportMinute) {
            this.sportMinute = sportMinute;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        @Override
        public String toString() {
            return "RankInfoBean{" +
                    "routeNum=" + routeNum +
                    ", imgPath='" + imgPath + '\'' +
                    ", sportMinute='" + sportMinute + '\'' +
                    ", memberId=" + memberId +
                    ", memberName='" + memberName + '\'' +
                    '}';
        }
    }
}
