/*
 * Draws a horizontally scrollable bar chart with a fixed y axis, supporting drags, inertial flings
 * and taps on bars. Each onDraw recomputes the lengths from the view size, the scroll limit, the
 * scale maximum and every bar's rectangle, writing the rectangles into the BarChartInfo items so
 * onTouchEvent can hit-test taps against them. The offset moveing is shared by drags, fling steps
 * and drawing, and scrollBorder clamps it after every change. Reaching the right end fires
 * ScrollEnd and freezes the scale until submitComplete.
 */
package com.dalbevik.goheng.custom.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

public class BarChart extends View {
    private Paint linePaint;
    private Paint textPaint;
    private Paint backgroundPaint;
    private Paint barPanint;
    private int width;//控件的宽
    private int height;//控件的高
    private float moveing = 0;//滑动距离
    private int yLength;//Y轴坐标长度
    private int xLength;//X轴坐标宽度
    private int interval;//间距
    private int barWidth;//柱形宽度
    private int barInterval;//柱形间距
    private List<BarChartInfo> infos;//数据集
    private float maxNum = 0;//数据最大值
    private boolean scolling = true;//是否设置自滑动
    private float minXLength;//最小拖拽长度
    private float maxXLength;//最大拖拽长度
    private int backgroundColor = Color.parseColor("#F3F3F3");//默认背景颜色
    private int textColor = Color.parseColor("#A8A8A8");//默认文字颜色
    private int coordinatesColor = Color.parseColor("#bfbfc0");//默认坐标颜色
    private int onClickBarColor = Color.parseColor("#000000");//默认点击颜色

    private float downPointX;//按下时候的X坐标

    private float downPointY;//按下时候的Y坐标

    private float lastPointX;//上次移动时的X坐标

    /**
     * Set false when ScrollEnd fires and back to true by submitComplete; while false, ScrollEnd is
     * not fired again and maxNum is kept.
     */
    private boolean complete = true;//滑动事件是否完成

    /**
     * The last move's delta, used on release as the fling's starting velocity.
     */
    private float movingleft;//上次滑动位移

    private volatile SmoonthScrollTread smoothScroll;//正在进行的惯性滑动，触摸或新的滑动使旧的停止

    private BarChartScrollListener scrollListener;//滑动监听

    private BarChartOnClickListener onClickListener;//点击监听

    private Context context;

    private int onClickPosition = -1;

    /**
     * Size setters take dp and store px; they don't redraw, so the change shows on the next draw.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = DensityUtil.dip2px(context, barWidth);
    }

    public void setBarInterval(int barInterval) {
        this.barInterval = DensityUtil.dip2px(context, barInterval);
    }

    public void setInterval(int interval) {
        this.interval = DensityUtil.dip2px(context, interval);
    }

    /**
     * Colour setters also wait for the next draw, which reapplies them to the paints.
     */
    public void setBackgroundColors(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCoordinatesColor(int coordinatesColor) {
        this.coordinatesColor = coordinatesColor;
    }

    public void setTextColors(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The list itself is kept, and drawing writes each bar's rectangle into its items.
     */
    public void setInfos(List<BarChartInfo> infos) {
        this.infos = infos;
        invalidate();
    }

    public void invilidate() {
        invalidate();
    }

    public void setScrollListener(BarChartScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnClickListener(BarChartOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void submitComplete() {
        this.complete = true;
    }

    public void setOnClickBarColor(int onClickBarColor) {
        this.onClickBarColor = onClickBarColor;
    }

    /**
     * Called on the UI thread, from a drag or a fling step, when the offset reaches the right
     * limit.
     */
    public interface BarChartScrollListener {
        void ScrollEnd();
    }

    /**
     * Receives the index in infos of the bar under the down point.
     */
    public interface BarChartOnClickListener {
        void onclick(int position);
    }

    public BarChart(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Runs in each constructor before any setter, so the zero checks always apply the defaults: 20
     * dp bar gap, 40 dp margin, 30 dp bar width.
     */
    private void init() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtil.dip2px(context, 2));
        linePaint.setColor(coordinatesColor);
        textPaint = new Paint();
        textPaint.setTextSize(30);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(DensityUtil.dip2px(context, 1));
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        barPanint = new Paint();
        barPanint.setColor(Color.parseColor("#000000"));
        if (barInterval == 0) barInterval = DensityUtil.dip2px(context, 20);
        if (interval == 0) interval = DensityUtil.dip2px(context, 40);
        if (barWidth == 0) barWidth = DensityUtil.dip2px(context, 30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setData();
        drawBar(canvas);
        drawCoordinates(canvas);
    }

    /**
     * Clamps moveing to [minXLength, maxXLength]. Only the right end notifies, and only while
     * complete is true, so ScrollEnd fires once per submitComplete.
     */
    private void scrollBorder() {
        if (moveing < minXLength) {
            moveing = minXLength;
        } else if (moveing > maxXLength) {
            moveing = maxXLength;
            if ((scrollListener != null) && complete) {
                scrollListener.ScrollEnd();
                complete = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int type = event.getAction();
        switch (type) {
            case MotionEvent.ACTION_DOWN:
                // View coordinates, the same space as the bar bounds.
                downPointX = event.getX();
                downPointY = event.getY();
                lastPointX = downPointX;
                // A touch stops a running fling, and a tap without moves flings nothing.
                smoothScroll = null;
                movingleft = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float movingX = event.getX();
                // Per-event delta. Dragging left gives a positive value and scrolls content left.
                // lastPointX is reset so each move adds only its increment.
                movingleft = lastPointX - movingX;
                moveing += movingleft;
                lastPointX = movingX;
                scrollBorder();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The tap tolerance of one bar width is measured from the down position, so a drag
                // is no click.
                if ((onClickListener != null) && (infos != null) && (barWidth >= Math.abs(downPointX - event.getX()))) {
                    // Tests the down point against the rectangles stored by the last draw; the
                    // first hit wins, and if none hits, the last pass clears the highlight.
                    for (int i = 0; i < infos.size(); i++) {
                        if ((infos.get(i).getLeft() <= downPointX) && (downPointX <= infos.get(i).getRight()) && (infos.get(i).getTop() <= downPointY) && (downPointY <= infos.get(i).getBottom())) {
                            onClickPosition = i;
                            onClickListener.onclick(i);
                            break;
                        }
                        if (i == infos.size() - 1) {
                            onClickPosition = -1;
                        }
                    }
                }
                // Every release starts a fling from the last delta, and replacing smoothScroll
                // stops any older one. A tap's delta is 0, so its fling posts one zero step.
                smoothScroll = new SmoonthScrollTread(movingleft);
                new Thread(smoothScroll).start();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    private void setData() {
        width = getWidth();
        height = getHeight();
        xLength = width - 2 * interval;
        yLength = height - 2 * interval;
        minXLength = 0;
        if (infos != null) {
            // The limit is content width minus view width plus margin: with interval 120, barWidth
            // 90, barInterval 60, 10 bars and width 1080 it is 160 + 900 + 540 - 1080 + 140 = 660.
            maxXLength = (interval + 40) + barWidth * infos.size() + barInterval * (infos.size() - 1) - width + interval + 20;
        }
        // Content narrower than the view gives 0, so it cannot scroll.
        if (maxXLength < 0) {
            maxXLength = 0;
        }
        getMaxNum();
        setCoords();
    }

    private void setCoords() {
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                // Bars start 40 px right of the y axis, repeat every barWidth + barInterval and
                // shift left by the scroll offset.
                float left = (interval + 40) + barWidth * i + barInterval * i - moveing;
                float top;
                // With a zero maximum every bar gets zero height on the axis instead of a division
                // by zero.
                if (maxNum == 0) {
                    top = interval + yLength;
                } else {
                    // Height is value over maxNum times yLength: value 30 of maximum 60 with
                    // yLength 800 gives top = interval + 400.
                    top = interval + (1 - (infos.get(i).getNum()) / maxNum) * yLength;
                }
                float right = (interval + 40) + barWidth * (i + 1) + barInterval * i - moveing;
                float bottom = height - interval;
                infos.get(i).setTop(top);
                infos.get(i).setLeft(left);
                infos.get(i).setRight(right);
                infos.get(i).setBottom(bottom);
            }
        }
    }

    private void getMaxNum() {
        // After ScrollEnd the scale stays as it was until submitComplete.
        if ((infos != null) && complete) {
            float num = 0;
            for (BarChartInfo info : infos) {
                if (info.getNum() > num) {
                    num = info.getNum();
                }
            }
            maxNum = num;
        }
    }

    private void drawCoordinates(Canvas canvas) {
        linePaint.setColor(coordinatesColor);
        backgroundPaint.setColor(backgroundColor);
        // The left strip reaches 20 px past the y axis, as far as the ticks drawn over it.
        canvas.drawRect(0, 0, interval + 20, height, backgroundPaint);
        canvas.drawRect(width - interval, 0, width, height, backgroundPaint);
        canvas.drawLine(interval, height - interval, width - interval, height - interval, linePaint);//x坐标轴
        canvas.drawLine(interval, interval - 20, interval, height - interval, linePaint);//y坐标轴
        // Eleven labels split maxNum into tenths from the top (i 0) down to 0 near the x axis (i
        // 10), where no tick is drawn. yLength / 10 is integer division, so yLength 805 gives 80
        // px steps.
        for (int i = 0; i <= 10; i++) {
            if (i != 10) {
                canvas.drawLine(interval, yLength / 10 * i + interval, interval + 20, yLength / 10 * i + interval, linePaint);
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            canvas.drawText(decimalFormat.format(maxNum / 10 * (10 - i)), interval / 2, yLength / 10 * i + interval, textPaint);
        }
    }

    private void drawBar(Canvas canvas) {
        if (infos != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            for (int i = 0; i < infos.size(); i++) {
                // Colour order: tapped bar, then the item's own colour if non-zero, then
                // textColor; an item colour of 0 therefore falls back.
                if (i == onClickPosition) {
                    barPanint.setColor(onClickBarColor);
                    textPaint.setColor(onClickBarColor);
                } else if (infos.get(i).getColor() != 0) {
                    barPanint.setColor(infos.get(i).getColor());
                    textPaint.setColor(infos.get(i).getColor());
                } else {
                    barPanint.setColor(textColor);
                    textPaint.setColor(textColor);
                }
                canvas.drawRect(infos.get(i).getLeft(), infos.get(i).getTop(), infos.get(i).getRight(), infos.get(i).getBottom(), barPanint);
                String s = decimalFormat.format(infos.get(i).getNum());
                float right = infos.get(i).getLeft();
                canvas.drawText(s, right + (barWidth / 2), infos.get(i).getTop() - 20, textPaint);
                // Both branches reset textPaint to textColor, which the next bar and the axis
                // labels drawn afterwards rely on.
                if (infos.get(i).getType() == null) {
                    textPaint.setColor(textColor);
                    continue;
                } else {
                    textPaint.setColor(textColor);
                    // Type labels sit half a margin below the x axis, which lies at yLength +
                    // interval.
                    canvas.drawText(infos.get(i).getType(), infos.get(i).getLeft() + (barWidth / 2), yLength + interval * 1.5f, textPaint);
                }
            }
        }
    }

    /**
     * Every 20 ms frame scales the velocity by 0.9 and stops below 5 px. A 50 px fling stops after
     * 22 frames, about 440 ms. It runs off the UI thread, so each step is posted to the UI thread,
     * and it stops once a touch or a newer fling has replaced it.
     */
    private class SmoonthScrollTread implements Runnable {
        float lastMoving;

        public SmoonthScrollTread(float lastMoving) {
            this.lastMoving = lastMoving;
            // scolling is shared by all flings; setting it here re-enables the loop that a
            // finished fling turned off.
            scolling = true;
        }

        @Override
        public void run() {
            // smoothScroll is volatile, so a replacement made on the UI thread ends this loop.
            while (scolling && (smoothScroll == this)) {
                long start = System.currentTimeMillis();
                lastMoving = 0.9f * lastMoving;
                final float step = lastMoving;
                // Each step is applied on the UI thread and checked again there, since a touch may
                // replace this fling after the post.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (smoothScroll == SmoonthScrollTread.this) {
                            moveing += step;
                            scrollBorder();
                            invalidate();
                        }
                    }
                });
                if (Math.abs(lastMoving) < 5) {
                    scolling = false;
                }
                long end = System.currentTimeMillis();
                // Sleeps the rest of the 20 ms frame; an interrupt only cuts the sleep short.
                if (end - start < 20) {
                    try {
                        Thread.sleep(20 - (end - start));
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }
}
