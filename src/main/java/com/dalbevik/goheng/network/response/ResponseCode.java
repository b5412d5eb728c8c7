/*
 * Integer status values that ResponseMaster compares with the parsed BaseResponse status string.
 */
package com.dalbevik.goheng.network.response;

/**
 * 服务器返回状态码
 */

public class ResponseCode {
    public static final int HTTP_ERROR_METHOD = -2;
    public static final int HTTP_ERROR_TOKEN = -1;
    public static final int HTTP_ERROR = 1;
    public static final int HTTP_SUCCESS = 0;


}
