/*
 * Wraps a list of InfoEntity rows, each carrying a status, a message and an int leagueOrderId.
 * Everything is plain storage behind setters and getters, with the list null until setInfo is
 * called.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 团课下单
 */
@SuppressWarnings("all")
public class GroupOrderBean extends BaseBean {

    private List<InfoEntity> Info;

    public void setInfo(List<InfoEntity> Info) {
        this.Info = Info;
    }

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public static class InfoEntity {
        private String status;
        private String message;
        /**
         * leagueOrderId defaults to 0 when never set, so 0 cannot tell an unset id from an id of
         * zero.
         */
        private int leagueOrderId;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setLeagueOrderId(int leagueOrderId) {
            this.leagueOrderId = leagueOrderId;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public int getLeagueOrderId() {
            return leagueOrderId;
        }
    }
}
