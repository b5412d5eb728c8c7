/*
 * Models a studio details response as five lists on top of BaseBean: studio info, facilities,
 * league time slots, coaches and attachments. Each list element type is a plain bean of private
 * fields with matching setters and getters, and none of them derives or checks values. The lists
 * are stored and returned as the same references, so a caller that edits a returned list edits the
 * bean's data. Any list left unset reads back as null rather than empty.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class StudioBean extends BaseBean {

    /**
     * Studio info is a list even when a caller wants one studio, so any index read needs a null
     * and size check first, or get(0) throws.
     */
    private List<StudioInfoEntity> studioInfo;
    private List<FacilityInfoEntity> facilityInfo;
    private List<LeagueTimeInfoEntity> leagueTimeInfo;
    private List<CoachInfoEntity> coachInfo;
    private List<AttachInfoEntity> attachInfo;

    public void setStudioInfo(List<StudioInfoEntity> studioInfo) {
        this.studioInfo = studioInfo;
    }

    public void setFacilityInfo(List<FacilityInfoEntity> facilityInfo) {
        this.facilityInfo = facilityInfo;
    }

    public void setLeagueTimeInfo(List<LeagueTimeInfoEntity> leagueTimeInfo) {
        this.leagueTimeInfo = leagueTimeInfo;
    }

    public void setCoachInfo(List<CoachInfoEntity> coachInfo) {
        this.coachInfo = coachInfo;
    }

    public void setAttachInfo(List<AttachInfoEntity> attachInfo) {
        this.attachInfo = attachInfo;
    }

    public List<StudioInfoEntity> getStudioInfo() {
        return studioInfo;
    }

    public List<FacilityInfoEntity> getFacilityInfo() {
        return facilityInfo;
    }

    public List<LeagueTimeInfoEntity> getLeagueTimeInfo() {
        return leagueTimeInfo;
    }

    public List<CoachInfoEntity> getCoachInfo() {
        return coachInfo;
    }

    public List<AttachInfoEntity> getAttachInfo() {
        return attachInfo;
    }

    public static class StudioInfoEntity {

        /**
         * studioId is an int and reads 0 when never set.
         */
        private int studioId;
        private String studioName;
        private String studioAddr;
        private String studioIntroduce;
        /**
         * lat and lon are kept as text, so they must be parsed before any numeric use, and that
         * parse can fail on malformed text.
         */
        private String lat;
        private String lon;
        /**
         * The field is spelled imgpath with a lower-case p, here and in the facility and coach
         * entities, so the accessors are getImgpath and setImgpath.
         */
        private String imgpath;
        private String studioTel;
        /**
         * The opening time stays a single string; nothing here splits it into a start and an end.
         */
        private String studioOpentime;

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setStudioAddr(String studioAddr) {
            this.studioAddr = studioAddr;
        }

        public void setStudioIntroduce(String studioIntroduce) {
            this.studioIntroduce = studioIntroduce;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public void setStudioTel(String studioTel) {
            this.studioTel = studioTel;
        }

        public void setStudioOpentime(String studioOpentime) {
            this.studioOpentime = studioOpentime;
        }

        public int getStudioId() {
            return studioId;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getStudioAddr() {
            return studioAddr;
        }

        public String getStudioIntroduce() {
            return studioIntroduce;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getStudioTel() {
            return studioTel;
        }

        public String getStudioOpentime() {
            return studioOpentime;
        }
    }

    /**
     * A facility entry pairs an id and a name with an image path; this type holds no studio id, so
     * a facility is tied to a studio only by sitting in the same response.
     */
    public static class FacilityInfoEntity {

        private int facilityId;
        private String facilityName;
        private String imgpath;

        public void setFacilityId(int facilityId) {
            this.facilityId = facilityId;
        }

        public void setFacilityName(String facilityName) {
            this.facilityName = facilityName;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public int getFacilityId() {
            return facilityId;
        }

        public String getFacilityName() {
            return facilityName;
        }

        public String getImgpath() {
            return imgpath;
        }
    }

    public static class LeagueTimeInfoEntity {

        private int leagueId;
        /**
         * The accessor names keep the field's spelling, leangueName, which is the key Gson reads
         * from the server's JSON, so the field keeps it.
         */
        private String leangueName;
        /**
         * totalPrice is an int, so it holds whole units only, and a caller that formats it
         * supplies any decimal places.
         */
        private int totalPrice;
        private String leagueDesc;
        private int maxMan;
        private int hour;
        /**
         * dateTime, weekSpan, workTimeSpan and restTimeSpan are stored as raw text, so any free or
         * busy time must be worked out by parsing them elsewhere.
         */
        private String dateTime;
        private String weekSpan;
        private String workTimeSpan;
        private String restTimeSpan;

        public void setLeagueId(int leagueId) {
            this.leagueId = leagueId;
        }

        public void setLeangueName(String leangueName) {
            this.leangueName = leangueName;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setLeagueDesc(String leagueDesc) {
            this.leagueDesc = leagueDesc;
        }

        public void setMaxMan(int maxMan) {
            this.maxMan = maxMan;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setWeekSpan(String weekSpan) {
            this.weekSpan = weekSpan;
        }

        public void setWorkTimeSpan(String workTimeSpan) {
            this.workTimeSpan = workTimeSpan;
        }

        public void setRestTimeSpan(String restTimeSpan) {
            this.restTimeSpan = restTimeSpan;
        }

        public int getLeagueId() {
            return leagueId;
        }

        public String getLeangueName() {
            return leangueName;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public String getLeagueDesc() {
            return leagueDesc;
        }

        public int getMaxMan() {
            return maxMan;
        }

        public int getHour() {
            return hour;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getWeekSpan() {
            return weekSpan;
        }

        public String getWorkTimeSpan() {
            return workTimeSpan;
        }

        public String getRestTimeSpan() {
            return restTimeSpan;
        }
    }

    /**
     * This CoachInfoEntity holds only id, nick name and image path. TakeOrderBean declares its own
     * wider CoachInfoEntity, so the two are distinct types despite the shared simple name.
     */
    public static class CoachInfoEntity {

        private int coachId;
        private String nickName;
        private String imgpath;

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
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
     * Each attachment is one string wrapped in its own object, so attachInfo is a list of these
     * wrappers rather than a list of strings.
     */
    public static class AttachInfoEntity {

        private String attach;

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getAttach() {
            return attach;
        }
    }
}
