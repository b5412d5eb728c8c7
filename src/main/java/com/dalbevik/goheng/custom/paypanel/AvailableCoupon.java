/*
 * Holds one usable coupon's fields as a plain bean with getters and setters, and lets it move
 * between Android components as a Parcelable, for example inside an Intent or Bundle.
 * writeToParcel writes the ten fields in a fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.dalbevik.goheng.custom.paypanel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【可用优惠券】
 */

public class AvailableCoupon implements Parcelable{

    private String couponTypeName;
    private int status;
    private String couponMethod;
    /**
     * isChecked is an int flag rather than a boolean, and it is parcelled with writeInt like
     * status and rowId.
     */
    private int isChecked;
    private double maxMoney;
    private String expirtionDate;
    private int rowId;
    private double startMoney;
    private String createDate;
    private double discountAmount;

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCouponMethod() {
        return couponMethod;
    }

    public void setCouponMethod(String couponMethod) {
        this.couponMethod = couponMethod;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public double getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(double maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getExpirtionDate() {
        return expirtionDate;
    }

    public void setExpirtionDate(String expirtionDate) {
        this.expirtionDate = expirtionDate;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public double getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(double startMoney) {
        this.startMoney = startMoney;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels are positional and carry no field names, so this write order must match the read
        // order in the Parcel constructor exactly. Adding, removing or reordering a field here
        // without the same change there shifts every later value.
        dest.writeString(this.couponTypeName);
        dest.writeInt(this.status);
        dest.writeString(this.couponMethod);
        dest.writeInt(this.isChecked);
        dest.writeDouble(this.maxMoney);
        dest.writeString(this.expirtionDate);
        dest.writeInt(this.rowId);
        dest.writeDouble(this.startMoney);
        dest.writeString(this.createDate);
        dest.writeDouble(this.discountAmount);
    }

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public AvailableCoupon() {
    }

    protected AvailableCoupon(Parcel in) {
        this.couponTypeName = in.readString();
        this.status = in.readInt();
        this.couponMethod = in.readString();
        this.isChecked = in.readInt();
        this.maxMoney = in.readDouble();
        this.expirtionDate = in.readString();
        this.rowId = in.readInt();
        this.startMoney = in.readDouble();
        this.createDate = in.readString();
        this.discountAmount = in.readDouble();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparcelling, so
     * without it an AvailableCoupon cannot be read back from a Parcel.
     */
    public static final Creator<AvailableCoupon> CREATOR = new Creator<AvailableCoupon>() {
        @Override
        public AvailableCoupon createFromParcel(Parcel source) {
            return new AvailableCoupon(source);
        }

        @Override
        public AvailableCoupon[] newArray(int size) {
            return new AvailableCoupon[size];
        }
    };
}
