/*
 * Keyword address suggestions: Info carries status and message entries, and addrInfo carries each
 * suggested place's name with a nested location. Coordinates here are doubles, unlike the string
 * coordinates in the saved-address models, so callers can use them without parsing.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

/**
 * 地址关键字搜索结果（百度地点建议）
 */
public class BDAddrSuggestBean extends BaseBean {

    /**
     * The field keeps the capitalised name Info, which its getter returns unchanged.
     */
    private List<InfoEntity> Info;
    private List<AddrInfoEntity> addrInfo;

    public List<InfoEntity> getInfo() {
        return Info;
    }

    public List<AddrInfoEntity> getAddrInfo() {
        return addrInfo;
    }

    public static class InfoEntity {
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
        private String name;
        private LocationEntity location;

        public String getName() {
            return name;
        }

        public LocationEntity getLocation() {
            return location;
        }

        /**
         * Numeric point of one suggestion; if the reply has no location, getLocation returns null.
         */
        public static class LocationEntity {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
