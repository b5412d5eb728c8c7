/*
 * Holds a list of version entries on top of BaseBean, each entry carrying an Android version and
 * an iOS version as strings; nothing here compares or parses them.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class UpdateVersionbean extends BaseBean {

    private List<VersionEntity> version;

    public void setVersion(List<VersionEntity> version) {
        this.version = version;
    }

    public List<VersionEntity> getVersion() {
        return version;
    }

    public static class VersionEntity {
        /**
         * Because the versions are strings, a plain string comparison would rank "10" below "9",
         * so callers must compare them part by part.
         */
        private String android_version;
        private String ios_version;

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
        }

        public void setIos_version(String ios_version) {
            this.ios_version = ios_version;
        }

        public String getAndroid_version() {
            return android_version;
        }

        public String getIos_version() {
            return ios_version;
        }
    }
}
