/*
 * Message what codes for the Messenger exchange between a step-counting client and StepService:
 * client registration, server step updates and a sync request.
 */
package com.dalbevik.goheng.custom.step.config;

public class Constant {

    // 消息类型常量
    /*
     * 表示客户端消息
     */
    public static final int MSG_FROM_CLIENT = 0;
    /*
     * 表示服务端消息
     */
    public static final int MSG_FROM_SERVER = 1;
    /**
     * 同步计步数据
     */
    public static final int REQUEST_SERVER = 2;
    // 消息类型常量 -End

}
