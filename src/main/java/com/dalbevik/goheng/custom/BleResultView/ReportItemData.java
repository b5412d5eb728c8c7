/*
 * Holds the inputs FatResultView.init reads: bar and pointer drawable ids, unit, level names,
 * boundaries, value format and current level index.
 */
package com.dalbevik.goheng.custom.BleResultView;

public class ReportItemData {
    public static final int VALUE_TYPE_INT = 1;
    public static final int VALUE_TYPE_DOUBLE = 2;
    public int barResId, pointerResId;
    public String unit;
    public String[] levelNames;
    public double[] boundaries;
    public int valueType;
    public int level;
}
