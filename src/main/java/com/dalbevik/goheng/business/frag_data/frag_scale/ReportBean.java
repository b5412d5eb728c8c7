/*
 * Holds one body-measurement report item: a name, a value with its unit, a result text with a
 * background color, a description, level labels with boundary values, the current level and
 * drawable resource ids. It implements Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the same twelve fields in the same order.
 * listCharts is kept only in memory and is not written to the parcel.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbevik.goheng.custom.chart.BarChartInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("ALL")
public class ReportBean implements Parcelable {

	private String name;
	private double value;
	private String unit;
	private String result;
	private int resultBgColor;
	private String describe;
	private int levCount;
	private String[] levStrs;
	private double[] boundaries;
	private int lev;
	private int barResId;
	private int indicatorResId;

	/**
	 * Not written by writeToParcel, so a copy rebuilt from a parcel has a null listCharts.
	 */
	private List<BarChartInfo> listCharts;
	public void setListCharts(List<BarChartInfo> listCharts) {
		this.listCharts=listCharts;
	}
	public List<BarChartInfo> getListCharts() {
		return listCharts;
	}

	/**
	 * Leaves listCharts null, unlike the full constructor, so callers must set it before reading
	 * it.
	 */
	public ReportBean() {}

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

		// Starts with an empty chart list so getListCharts on a bean built here returns a list
		// that can be added to.
		listCharts = new ArrayList<>();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor exactly; reordering
		// or adding a field on one side only shifts every later value.
		dest.writeString(this.name);
		dest.writeDouble(this.value);
		dest.writeString(this.unit);
		dest.writeString(this.result);
		dest.writeInt(this.resultBgColor);
		dest.writeString(this.describe);
		dest.writeInt(this.levCount);
		dest.writeStringArray(this.levStrs);
		dest.writeDoubleArray(this.boundaries);
		dest.writeInt(this.lev);
		dest.writeInt(this.barResId);
		dest.writeInt(this.indicatorResId);
	}

	/**
	 * Reads the fields back in writeToParcel's order; createStringArray and createDoubleArray
	 * rebuild the arrays with the length that was written.
	 */
	protected ReportBean(Parcel in) {
		this.name = in.readString();
		this.value = in.readDouble();
		this.unit = in.readString();
		this.result = in.readString();
		this.resultBgColor = in.readInt();
		this.describe = in.readString();
		this.levCount = in.readInt();
		this.levStrs = in.createStringArray();
		this.boundaries = in.createDoubleArray();
		this.lev = in.readInt();
		this.barResId = in.readInt();
		this.indicatorResId = in.readInt();
	}

	/**
	 * Android needs this static CREATOR field to rebuild a ReportBean from a parcel.
	 */
	public static final Parcelable.Creator<ReportBean> CREATOR = new Parcelable.Creator<ReportBean>() {
		@Override
		public ReportBean createFromParcel(Parcel source) {
			return new ReportBean(source);
		}

		@Override
		public ReportBean[] newArray(int size) {
			// Returns an array whose slots are all null, as Parcelable.Creator requires.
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
		// Arrays.toString prints array contents instead of identity hashes; listCharts is left
		// out.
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
