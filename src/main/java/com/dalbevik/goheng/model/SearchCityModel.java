/*
 * Gson-parsed city search result: a list of CitysBean, each with one city name.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 城市搜索结果
 */
public class SearchCityModel extends BaseResponse {

    /**
     * Null if the response has no "citys" key.
     */
    private List<CitysBean> citys;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public static class CitysBean {

        private String city;

        public String getCity() {
            return city;
        }

        /**
         * The only setter, so a caller can change a city name without another request.
         */
        public void setCity(String city) {
            this.city = city;
        }
    }
}
