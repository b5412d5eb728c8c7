package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * 找回密码返回
 */
public class ForgetModel extends BaseResponse {
}
