/*
 * NumberPicker that shows a list of strings instead of numbers. setData maps the values 0 to
 * size-1 onto the strings, and getCurrentSelect returns the string at the current value.
 */
package com.dalbevik.goheng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：setData 给出选项，用户上下滑动选择，getCurrentSelect 取当前选中的文字
 */
public class MyPickerView extends NumberPicker {
    private List<String> mDataList = new ArrayList<String>();

    public MyPickerView(Context context) {
        super(context);
        init();
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Blocking descendant focus keeps the inner edit field from taking focus. With wrapping
        // off, the wheel stops at both ends.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        // 先清空显示值，避免新旧长度不一致时越界
        setDisplayedValues(null);
        setMinValue(0);
        // For example, three items give the range 0 to 2. An empty list still gives a maximum of 0
        // with no displayed values, and getCurrentSelect then returns an empty string.
        setMaxValue(Math.max(datas.size() - 1, 0));
        setDisplayedValues(datas.isEmpty() ? null : datas.toArray(new String[datas.size()]));
        setValue(0);
    }

    /**
     * 选中第 selected 项
     */
    public void setSelected(int selected) {
        setValue(selected);
    }

    public String getCurrentSelect() {
        return mDataList.isEmpty() ? "" : mDataList.get(getValue());
    }
}
