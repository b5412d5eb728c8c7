/*
 * Holds the details needed to pay again for an earlier order: the old order's id, the product
 * table id, the studio, the class date, time span and hour, the quantities, goods standards and
 * coupon type, and the shipper's name, phone and address. It extends BaseResponse, and each method
 * only reads or writes one field with no check.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

public class AgainPayModel extends BaseResponse {

    private String studioName;
    /**
     * num and buyNum are two separate counts; nothing here keeps them equal or related.
     */
    private int num;
    private String couponType;
    private int proTableId;
    /**
     * oldOrderId and rowId are distinct ids, and nothing links them in this class.
     */
    private int oldOrderId;
    /**
     * goodsStandards is a free string, kept exactly as received.
     */
    private String goodsStandards;
    private String shipperPhone;
    private String shipperName;
    private int buyNum;
    private String addr;
    /**
     * timeSpan and classDate stay as unparsed strings, while hour is a bare int with no 0 to 23
     * check.
     */
    private String timeSpan;
    private String classDate;
    private int rowId;
    private int hour;
    /**
     * studioId and studioName are set separately, so nothing guarantees they describe the same
     * studio.
     */
    private int studioId;

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getProTableId() {
        return proTableId;
    }

    public void setProTableId(int proTableId) {
        this.proTableId = proTableId;
    }

    public int getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(int oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public String getGoodsStandards() {
        return goodsStandards;
    }

    public void setGoodsStandards(String goodsStandards) {
        this.goodsStandards = goodsStandards;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getStudioId() {
        return studioId;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }
}
