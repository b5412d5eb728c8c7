/*
 * Gson-parsed profile-update response; only the imgpath field is added to the base response.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * 修改个人资料返回，imgpath 为上传后的头像路径（未上传时可为空）
 */
public class InformationModel extends BaseResponse {

    private String imgpath;

    public String getImgpath() {
        return imgpath;
    }
}
