package com.dalbevik.goheng.pay;

import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * 支付宝、微信支付结果的服务器确认；status 为 "0" 表示支付成功
 */
public class VerifyPayModel extends BaseResponse {
}
