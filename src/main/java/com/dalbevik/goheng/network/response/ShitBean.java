package com.dalbevik.goheng.network.response;

/**
 * ResponseMaster2 观察的返回数据，目前不取任何字段
 */
public class ShitBean {
}
