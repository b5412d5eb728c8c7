/*
 * Gson-parsed response holding a list of delivery addresses, one InfoBean each; the beans are
 * Serializable so a chosen address can be passed between screens.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressModel extends BaseResponse {

    /**
     * With Gson's default field naming the JSON key is "Info" with a capital I; it stays null if
     * the response omits it.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * 一条收货地址。adressStatus 为 "0" 表示默认地址；可序列化，经 Intent 传递
     */
    public static class InfoBean implements Serializable {

        /**
         * Every field is an int or a String, so Java serialization of this bean needs no extra
         * handling.
         */
        private int rowId;
        private String name;
        private String mobilePhone;
        private String address;
        private int gender;
        private String adressStatus;

        public int getRowId() {
            return rowId;
        }

        public String getName() {
            return name;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getAddress() {
            return address;
        }

        public int getGender() {
            return gender;
        }

        public String getAdressStatus() {
            return adressStatus;
        }
    }
}
