/*
 * Reply to submitting body-fat data: a list bodyfatdate whose entries each hold a status string
 * and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 提交体脂数据返回，0 成功
 */
public class FatSubmitBean extends BaseBean {

    private List<BodyfatdateEntity> bodyfatdate;

    public List<BodyfatdateEntity> getBodyfatdate() {
        return bodyfatdate;
    }

    public static class BodyfatdateEntity {
        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
