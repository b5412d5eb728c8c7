/*
 * Saved-address list for the address management screen, shaped like AddrsBean but with a numeric
 * addrId per address and a setter for the default flag. statusInfo carries the status and message,
 * and addrInfo carries the addresses.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 常用地址列表（地址管理页）
 */
public class AddrsBeanNew extends BaseBean {

    private List<StatusInfoEntity> statusInfo;
    private List<AddrInfoEntity> addrInfo;

    public List<StatusInfoEntity> getStatusInfo() {
        return statusInfo;
    }

    public List<AddrInfoEntity> getAddrInfo() {
        return addrInfo;
    }

    public static class StatusInfoEntity {
        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class AddrInfoEntity {
        /**
         * Numeric id that identifies one address, unlike AddrsBean, which has no id.
         */
        private int addrId;
        private String addr;
        private String isDefault;
        private String lat;
        private String lng;

        public int getAddrId() {
            return addrId;
        }

        public String getAddr() {
            return addr;
        }

        public String getIsDefault() {
            return isDefault;
        }

        /**
         * The only setter in this file, so the default flag can be changed on an entry already in
         * the list.
         */
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
