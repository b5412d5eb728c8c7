/*
 * Holds one studio's display data: id, type, VIP flag, name, rating, address, distance, two
 * prices, coordinates and a list of icons. All values are set once through the constructor and
 * read through getters, with no setters on the outer class. It and IconBean both implement
 * Serializable, but writing an instance succeeds only if the concrete list passed as iconList is
 * serializable too.
 */
package com.dalbevik.goheng.business.map_mode;

import java.io.Serializable;
import java.util.List;

/**
 * 地图覆盖物上的场馆信息，由 StudioModel.StudiosBean 转换而来，放在 Marker 的 Bundle 中
 */
public class StudioInfo implements Serializable {

    /**
     * 在本次返回列表中的序号
     */
    private int index;
    private int studioId;
    /**
     * 场馆类型，用作覆盖物图标数组的下标
     */
    private int type;
    /**
     * Read through isVip(), which shares the field's name.
     */
    private boolean isVip;
    private String name;
    private float rating;
    private String address;
    /**
     * 距离（米）
     */
    private String distance;
    /**
     * Both prices are whole ints, and no unit or scaling is applied here.
     */
    private int normalPrice;
    private int vipPrice;
    /**
     * Latitude and longitude are stored as given, with no range check.
     */
    private double lat;
    private double lng;
    private List<IconBean> iconList;

    /**
     * Stores every argument as given, with no null or range checks. iconList is kept by reference,
     * so later changes to the caller's list show through getIconList.
     */
    public StudioInfo(int index, int studioId, int type, boolean isVip, String name, float rating, String address,
                      String distance, int normalPrice, int vipPrice, double lat, double lng, List<IconBean> iconList) {
        this.index = index;
        this.studioId = studioId;
        this.type = type;
        this.isVip = isVip;
        this.name = name;
        this.rating = rating;
        this.address = address;
        this.distance = distance;
        this.normalPrice = normalPrice;
        this.vipPrice = vipPrice;
        this.lat = lat;
        this.lng = lng;
        this.iconList = iconList;
    }

    public int getStudioId() {
        return studioId;
    }

    public int getType() {
        return type;
    }

    public boolean isVip() {
        return isVip;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public int getNormalPrice() {
        return normalPrice;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change what this object holds.
     */
    public List<IconBean> getIconList() {
        return iconList;
    }

    /**
     * 场馆名称旁的小图标
     */
    public static class IconBean implements Serializable {

        /**
         * Both fields start null until their setters run, so a bean can be made with the default
         * constructor and filled in afterwards.
         */
        private String iconPath;
        private String iconValue;

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setIconValue(String iconValue) {
            this.iconValue = iconValue;
        }
    }
}
