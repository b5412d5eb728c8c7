/*
 * Holds an update-check response. For each of iOS and Android it has a code, a version string and
 * an update flag, and it also has one hot search keys string. Only android_code is numeric; the
 * iOS code and both update flags are Strings, so comparing them needs parsing or string equality.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

public class UpdateModel extends BaseResponse {


    private String ios_code;
    private String ios_version;
    /**
     * An int that defaults to 0 when the response omits it.
     */
    private int android_code;
    private String android_version;
    private String androidisupdate;
    private String iosisupdate;
    /**
     * All hot search keys arrive in one String, and nothing here splits it into separate keys.
     */
    private String hot_search_keys;

    public String getHot_search_keys() {
        return hot_search_keys;
    }

    public void setHot_search_keys(String hot_search_keys) {
        this.hot_search_keys = hot_search_keys;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public int getAndroid_code() {
        return android_code;
    }

    public void setAndroid_code(int android_code) {
        this.android_code = android_code;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public String getIos_code() {
        return ios_code;
    }

    public void setIos_code(String ios_code) {
        this.ios_code = ios_code;
    }

    public String getAndroidisupdate() {
        return androidisupdate;
    }

    public void setAndroidisupdate(String androidisupdate) {
        this.androidisupdate = androidisupdate;
    }

    public String getIosisupdate() {
        return iosisupdate;
    }

    public void setIosisupdate(String iosisupdate) {
        this.iosisupdate = iosisupdate;
    }
}
