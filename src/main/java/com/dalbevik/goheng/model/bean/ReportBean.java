/*
 * Carries one evaluation-report indicator (its value, text result, level scale and drawable ids)
 * and can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the twelve fields in one fixed order. CREATOR is the entry point the framework
 * calls to rebuild an instance. The public constructor and the setters fill it directly, and
 * toString prints every field for logging.
 */
package com.dalbevik.goheng.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 测评结果报告数据
 */
public class ReportBean implements Parcelable{
    // 指标名称、值、单位
    private String name, unit;
    private double value;
    // 参考结果、显示结果的文本背景颜色
    private String result;
    private int resultBgColor;
    // 指标描述
    private String describe;
    // 价值等级总数
    private int levCount;
    // 各个价值等级
    private String[] levStrs;
    // 边界数值
    private double[] boundaries;
    // 该指标价值等级
    private int lev;
    // 条形图、所在等级图标资源ID
    private int barResId, indicatorResId;

    /**
     * Leaves every field at its default, 0 or null, for callers that fill the bean through
     * setters.
     */
    public ReportBean() {
    }

    /**
     * Stores levStrs and boundaries by reference, not as copies, and checks nothing, so their
     * lengths need not agree with levCount unless the caller makes them.
     */
    public ReportBean(String name, double value, String unit, String result, int resultBgColor, String describe,
                      int levCount, String[] levStrs, double[] boundaries, int lev, int barResId, int indicatorResId) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.result = result;
        this.resultBgColor = resultBgColor;
        this.describe = describe;
        this.levCount = levCount;
        this.levStrs = levStrs;
        this.boundaries = boundaries;
        this.lev = lev;
        this.barResId = barResId;
        this.indicatorResId = indicatorResId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping two reads or adding a field on one side only shifts every later value;
     * for example, reading unit before value would try to take the double's bytes as a string.
     */
    protected ReportBean(Parcel in) {
        name = in.readString();
        value = in.readDouble();
        unit = in.readString();
        result = in.readString();
        resultBgColor = in.readInt();
        describe = in.readString();
        levCount = in.readInt();
        // createStringArray and createDoubleArray return null when a null array was written, so a
        // null levStrs or boundaries comes back as null after the round trip.
        levStrs = in.createStringArray();
        boundaries = in.createDoubleArray();
        lev = in.readInt();
        barResId = in.readInt();
        indicatorResId = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors, which matches the fields, since
        // each is a string, a number or an array of these.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(value);
        dest.writeString(unit);
        dest.writeString(result);
        dest.writeInt(resultBgColor);
        dest.writeString(describe);
        dest.writeInt(levCount);
        dest.writeStringArray(levStrs);
        dest.writeDoubleArray(boundaries);
        dest.writeInt(lev);
        dest.writeInt(barResId);
        dest.writeInt(indicatorResId);
    }

    /**
     * CREATOR must be a public static field with this exact name, because Android looks it up by
     * reflection to rebuild a ReportBean from a Parcel.
     */
    public static final Parcelable.Creator<ReportBean> CREATOR = new Parcelable.Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel in) {
            return new ReportBean(in);
        }

        @Override
        public ReportBean[] newArray(int size) {
            // newArray only allocates: its slots stay null until createFromParcel fills them.
            return new ReportBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getResultBgColor() {
        return resultBgColor;
    }

    public void setResultBgColor(int resultBgColor) {
        this.resultBgColor = resultBgColor;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getLevCount() {
        return levCount;
    }

    public void setLevCount(int levCount) {
        this.levCount = levCount;
    }

    public String[] getLevStrs() {
        return levStrs;
    }

    public void setLevStrs(String[] levStrs) {
        this.levStrs = levStrs;
    }

    public double[] getBoundaries() {
        return boundaries;
    }

    public void setBoundaries(double[] boundaries) {
        this.boundaries = boundaries;
    }

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public int getBarResId() {
        return barResId;
    }

    public void setBarResId(int barResId) {
        this.barResId = barResId;
    }

    public int getIndicatorResId() {
        return indicatorResId;
    }

    public void setIndicatorResId(int indicatorResId) {
        this.indicatorResId = indicatorResId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints array contents rather than the array identity, and prints null
        // for a null array.
        return "ReportBean{" +
                "name='" + name + '\'' +
                ", value=" + value +
                ", unit='" + unit + '\'' +
                ", result='" + result + '\'' +
                ", resultBgColor=" + resultBgColor +
                ", describe='" + describe + '\'' +
                ", levCount=" + levCount +
                ", levStrs=" + Arrays.toString(levStrs) +
                ", boundaries=" + Arrays.toString(boundaries) +
                ", lev=" + lev +
                ", barResId=" + barResId +
                ", indicatorResId=" + indicatorResId +
                '}';
    }
}
