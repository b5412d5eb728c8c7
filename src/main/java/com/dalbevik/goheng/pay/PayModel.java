package com.dalbevik.goheng.pay;

import com.dalbevik.goheng.network.response.BaseResponse;

/**
 * 支付接口返回
 */
public class PayModel extends BaseResponse {
}
