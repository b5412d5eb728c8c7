/*
 * Reply to a QR check-in. Unlike the other replies, status and message sit directly on the object
 * rather than in a list.
 */
package com.dalbevik.goheng.model.bean;

/**
 * 扫码签到返回，status 10 为成功
 */
public class QRScanResultBean extends BaseBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
