/*
 * Parsed answer to whether a promotion is in its active period: a message, a status string and an
 * ordered list of string values. Gson matches the JSON key massage to the field of that name.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 *  查看推广是否在活动期内JavaBean
 */
public class CheckActivityVisiableTime extends BaseBean{

    /**
     * massage : 正常使用
     * status : 0
     * content : ["no","有格式问题","红牌教练","24/7健身","0","10月30日15:15:15","推广名","权益","www"]
     */
    private String massage;
    private String status;
    /**
     * Values are read by position only, and each stays a String, even digits such as "0".
     */
    private List<String> content;

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getMassage() {
        return massage;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getContent() {
        return content;
    }
}
