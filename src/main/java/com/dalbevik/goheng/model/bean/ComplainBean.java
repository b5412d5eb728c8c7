/*
 * Reply to submitting a complaint: a list named suggestion whose entries each hold a status string
 * and a message string.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 投诉返回
 */
public class ComplainBean extends BaseBean {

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
