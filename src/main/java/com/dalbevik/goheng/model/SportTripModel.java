/*
 * Holds a sport-trip response that combines summary numbers (weekly sport time, a ranking and
 * sport time), one weather block and a list of route entries. The two nested parts are filled
 * independently: weatherInfo is a single object and routeInfo is a list, and either stays null
 * when absent. Every field of the nested types carries Gson's @SerializedName equal to its own
 * name, while the top-level fields rely on their plain names. toString also prints status, which
 * this class does not declare and so inherits from BaseResponse.
 */
package com.dalbevik.goheng.model;

import com.google.gson.annotations.SerializedName;
import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

public class SportTripModel extends BaseResponse {

    /**
     * The three ints default to 0 when not set, so a 0 cannot be told apart from a missing value.
     */
    private int weekSportTime;
    private int ranking;
    private int sportTime;
    /**
     * A single object rather than a list, so callers must null-check it before reading its fields.
     */
    private WeatherInfoBean weatherInfo;
    /**
     * Null when no routes are set; each entry prints through RouteInfoBean's toString.
     */
    private List<RouteInfoBean> routeInfo;

    public int getWeekSportTime() {
        return weekSportTime;
    }

    public void setWeekSportTime(int weekSportTime) {
        this.weekSportTime = weekSportTime;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public WeatherInfoBean getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(WeatherInfoBean weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public List<RouteInfoBean> getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(List<RouteInfoBean> routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override
    public String toString() {
        // status comes from BaseResponse, so the output shows the base response's status between
        // weekSportTime and ranking.
        return "SportTripModel{" +
                "weekSportTime=" + weekSportTime +
                ", status='" + status + '\'' +
                ", ranking=" + ranking +
                ", sportTime=" + sportTime +
                ", weatherInfo=" + weatherInfo +
                ", routeInfo=" + routeInfo +
                '}';
    }

    /**
     * All four weather values, including temperature, are Strings kept as received, and no numeric
     * conversion happens here.
     */
    public static class WeatherInfoBean {
        /**
         * The annotation fixes the key as yd_s, underscore included, independent of the Java field
         * name.
         */
        @SerializedName("yd_s")
        private String yd_s;
        @SerializedName("figureICON")
        private String figureICON;
        @SerializedName("weather")
        private String weather;
        @SerializedName("temperature")
        private String temperature;

        public String getYd_s() {
            return yd_s;
        }

        public void setYd_s(String yd_s) {
            this.yd_s = yd_s;
        }

        public String getFigureICON() {
            return figureICON;
        }

        public void setFigureICON(String figureICON) {
            this.figureICON = figureICON;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        @Override
        public String toString() {
            return "WeatherInfoBean{" +
                    "yd_s='" + yd_s + '\'' +
                    ", figureICON='" + figureICON + '\'' +
                    ", weather='" + weather + '\'' +
                    ", temperature='" + temperature + '\'' +
                    '}';
        }
    }

    public static class RouteInfoBean {
        @SerializedName("proId")
        private int proId;
        /**
         * lon and lat are Strings; parse them, for example with Double.parseDouble, before using
         * them as coordinates.
         */
        @SerializedName("lon")
        private String lon;
        @SerializedName("lat")
        private String lat;
        /**
         * This class gives no meaning to the routeType or isattend values; it only stores the
         * ints, which default to 0 when absent.
         */
        @SerializedName("routeType")
        private int routeType;
        /**
         * timeBefore, timeSpan, createDate and titleDate are Strings in whatever form the response
         * uses, and nothing here parses or compares them.
         */
        @SerializedName("timeBefore")
        private String timeBefore;
        @SerializedName("timeSpan")
        private String timeSpan;
        @SerializedName("isattend")
        private int isattend;
        @SerializedName("name")
        private String name;
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("titleDate")
        private String titleDate;

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public int getRouteType() {
            return routeType;
        }

        public void setRouteType(int routeType) {
            this.routeType = routeType;
        }

        public String getTimeBefore() {
            return timeBefore;
        }

        public void setTimeBefore(String timeBefore) {
            this.timeBefore = timeBefore;
        }

        public String getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(String timeSpan) {
            this.timeSpan = timeSpan;
        }

        public int getIsattend() {
            return isattend;
        }

        public void setIsattend(int isattend) {
            this.isattend = isattend;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTitleDate() {
            return titleDate;
        }

        public void setTitleDate(String titleDate) {
            this.titleDate = titleDate;
        }

        @Override
        public String toString() {
            // Prints all ten fields, quoting the String ones.
            return "RouteInfoBean{" +
                    "proId=" + proId +
                    ", lon='" + lon + '\'' +
                    ", lat='" + lat + '\'' +
                    ", routeType=" + routeType +
                    ", timeBefore='" + timeBefore + '\'' +
                    ", timeSpan='" + timeSpan + '\'' +
                    ", isattend=" + isattend +
                    ", name='" + name + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", titleDate='" + titleDate + '\'' +
                    '}';
        }
    }

}
