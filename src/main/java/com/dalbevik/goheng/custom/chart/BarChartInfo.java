/*
 * A plain mutable holder for one bar: its value, axis label and color, plus the edges of its
 * rectangle. All of these are set and read through paired getters and setters, with no checks.
 */
package com.dalbevik.goheng.custom.chart;

/**
 * 柱状图的一根柱子：数值、横轴文字、颜色及 BarChart 计算出的位置
 */
public class BarChartInfo {

    private float num;
    private String type;
    private int color;
    /**
     * The edges stay 0 until they are set, so reading them earlier gives an empty rectangle at the
     * origin.
     */
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
