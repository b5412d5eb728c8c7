/*
 * Declares an address record with a text address, an int id and latitude and longitude as doubles,
 * and makes it Parcelable through a CREATOR whose createFromParcel calls the protected Parcel
 * constructor.
 */
package com.dalbevik.goheng.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAddrBean implements Parcelable {
    private String addr;
    private int addrId;
    private double lat;
    private double lng;
    protected MyAddrBean(Parcel in) {
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding the object from a Parcel.
     */
    public static final Creator<MyAddrBean> CREATOR = new Creator<MyAddrBean>() {
        @Override
        public MyAddrBean createFromParcel(Parcel in) {
            return new MyAddrBean(in);
        }

        @Override
        public MyAddrBean[] newArray(int size) {
            return new MyAddrBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
