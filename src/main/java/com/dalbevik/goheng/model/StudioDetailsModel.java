/*
 * Holds a studio's latitude and longitude as strings alongside the shared response fields, exposed
 * through getters only.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * 场馆的经纬度；StudioDetailModel 继承它，地址点击时按此类型取经纬度打开地图
 */
public class StudioDetailsModel extends BaseResponse {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
