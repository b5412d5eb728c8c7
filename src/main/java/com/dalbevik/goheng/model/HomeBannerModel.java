/*
 * Gson-parsed response carrying only the list of banner image paths.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.util.List;

/**
 * 轮播图
 */
public class HomeBannerModel extends BaseResponse {

    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }
}
