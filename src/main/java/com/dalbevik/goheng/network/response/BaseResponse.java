/*
 * Base reply model read by ResponseMaster: a message plus a numeric status kept as a string.
 */
package com.dalbevik.goheng.network.response;

/**
 * 狗哼 服务器统一返回的数据模型
 */

public class BaseResponse {

    public String message;
    /**
     * 0：成功；
     * -1：签名错误
     * -2：方法错误
     * 1:错误
     */
    public String status;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
