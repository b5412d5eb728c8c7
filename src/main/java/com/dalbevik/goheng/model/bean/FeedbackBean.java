/*
 * Reply to sending feedback: a list named suggestion whose entries each carry a status string and
 * a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 意见反馈返回
 */
public class FeedbackBean extends BaseBean {

    private List<SuggestionEntity> suggestion;

    public List<SuggestionEntity> getSuggestion() {
        return suggestion;
    }

    public static class SuggestionEntity {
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
