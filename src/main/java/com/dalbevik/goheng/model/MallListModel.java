/*
 * Gson-parsed product list for the shop, one InfoBean per item with price, stock, monthly sales,
 * cover path and image paths. The beans are Serializable so one product can be handed to another
 * screen.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 商城商品列表
 */
public class MallListModel extends BaseResponse {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * 一件商品；可序列化，经 Intent 传递
     */
    public static class InfoBean implements Serializable {

        /**
         * Numeric id of the product, used to identify it in later requests.
         */
        private int goodsId;
        private String goodsName;
        /**
         * Price is a double here, so it can be formatted or summed directly.
         */
        private double goodsPrice;
        /**
         * gcount and monthsales are ints; absent keys become 0, not null.
         */
        private int gcount;
        private int monthsales;
        private String special;
        private String path;
        /**
         * Gson fills a List field with an ArrayList, which is serializable, so this field does not
         * stop the bean from being serialized.
         */
        private List<String> imgInfo;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public int getGcount() {
            return gcount;
        }

        public int getMonthsales() {
            return monthsales;
        }

        public String getSpecial() {
            return special;
        }

        public String getPath() {
            return path;
        }

        public List<String> getImgInfo() {
            return imgInfo;
        }
    }
}
