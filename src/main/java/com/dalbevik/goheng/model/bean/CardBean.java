/*
 * Parsed card list response with two kinds of card and a status entry. MyListener fills it through
 * Gson, which matches fields to JSON keys by name. The names Info, with its capital I, and
 * leangueName, as spelled, must stay as they are for parsing to fill them.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class CardBean extends BaseBean {

    private List<InfoEntity> Info;
    /**
     * A missing key leaves these lists null rather than empty, so callers need to check for null
     * before iterating.
     */
    private List<ClassCardEntity> classCard;
    private List<LeagueCardEntity> leagueCard;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public void setClassCard(List<ClassCardEntity> classCard) {
        this.classCard = classCard;
    }

    public void setLeagueCard(List<LeagueCardEntity> leagueCard) {
        this.leagueCard = leagueCard;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public List<ClassCardEntity> getClassCard() {
        return classCard;
    }

    public List<LeagueCardEntity> getLeagueCard() {
        return leagueCard;
    }

    /**
     * One league card. leagueId, memberId and studioId are ints, so Gson rejects a response in
     * which any of them has a fraction or exceeds the int range.
     */
    public static class LeagueCardEntity {
        private int leagueId;
        private int memberId;
        private int studioId;
        private String studioAddr;
        private String studioName;
        /**
         * Gson looks for the key leangueName; the getter and setter names play no part in parsing.
         */
        private String leangueName;
        private String type;

        public void setLeagueId(int leagueId) {
            this.leagueId = leagueId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setLeangueName(String leangueName) {
            this.leangueName = leangueName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getLeagueId() {
            return leagueId;
        }

        public int getMemberId() {
            return memberId;
        }

        public int getStudioId() {
            return studioId;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getLeangueName() {
            return leangueName;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One class card: a coach, a studio address and an hour value, which is read as a whole
     * number.
     */
    public static class ClassCardEntity {
        private int coachId;
        private int hour;
        private String nickName;
        private String studioAddr;

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public int getCoachId() {
            return coachId;
        }

        public int getHour() {
            return hour;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStudioAddr() {
            return studioAddr;
        }
    }

    /**
     * status arrives as a String, so a numeric 0 in the JSON is read as "0".
     */
    public static class InfoEntity {
        /**
         * status : 0
         * message : 查询成功
         */
        private String status;
        private String message;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
