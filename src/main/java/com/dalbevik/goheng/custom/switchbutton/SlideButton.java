/*
 * A swipe-to-confirm switch built on CompoundButton that draws its own rounded track, centered
 * hint text and a circular thumb. onTouchEvent moves thumbOffset between 0 and maxOffset() while
 * the finger is down, and on release either snaps the thumb to the end and calls setChecked(true)
 * or sends it back to 0. onDraw reads thumbOffset, or maxOffset() when checked, so the touch
 * handler, setChecked and drawing share that one field. Once checked, touches are ignored until
 * setChecked(false) resets the offset.
 */
package com.dalbevik.goheng.custom.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.dalbevik.goheng.R;

/**
 * 滑动确认按钮：按住左侧圆形滑块拖到最右端松手即为选中，并通过OnCheckedChangeListener通知；
 * 未拖到头松手则滑块回到左端。选中后不再响应拖动，setChecked(false)使滑块回到左端。
 * 轨道中间显示android:text设置的提示文字。
 */
public class SlideButton extends CompoundButton {
    /**
     * One Paint is reused for the track, text and thumb, so onDraw sets the color again before
     * each shape.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF trackRect = new RectF();
    /**
     * 滑块左边距轨道左端的距离(px)
     */
    private float thumbOffset;
    /**
     * Finger x minus the thumb offset at ACTION_DOWN, so the thumb keeps the same spot under the
     * finger while dragging.
     */
    private float downX;
    private boolean isDragging;

    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // super.setChecked notifies the OnCheckedChangeListener when the state changes; the offset
        // is reset only on uncheck because onDraw uses maxOffset() for the checked state anyway.
        super.setChecked(checked);
        if (!checked) {
            thumbOffset = 0;
        }
        invalidate();
    }

    /**
     * 滑块可移动的最大距离：轨道宽减去滑块直径(等于高度)
     */
    private float maxOffset() {
        // For example, width 600 and height 100 give 500; Math.max keeps the result at 0 if the
        // view is narrower than it is tall.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through while disabled or already checked, so a
        // checked button cannot be dragged back.
        if (!isEnabled() || isChecked()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 只有按在滑块上才开始拖动
                isDragging = event.getX() >= thumbOffset && event.getX() <= thumbOffset + getHeight();
                // For example, with the thumb at 0 and a touch at x=40, downX is 40; a move to
                // x=300 then gives an offset of 260.
                downX = event.getX() - thumbOffset;
                if (isDragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false on a miss means this view gets no MOVE or UP events for the rest
                // of that gesture.
                return isDragging;
            case MotionEvent.ACTION_MOVE:
                // Clamps the offset to [0, maxOffset()] so the thumb never leaves the track.
                thumbOffset = Math.min(maxOffset(), Math.max(0, event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // With maxOffset() 500 the threshold is 450, so a release at 460 snaps to 500 and
                // checks; CANCEL always returns the thumb to 0.
                if (event.getAction() == MotionEvent.ACTION_UP && thumbOffset >= maxOffset() * 0.9f) {
                    thumbOffset = maxOffset();
                    setChecked(true);
                } else {
                    thumbOffset = 0;
                    invalidate();
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        // 轨道
        trackRect.set(0, 0, getWidth(), h);
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRoundRect(trackRect, radius, radius, paint);
        // 提示文字
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(getCurrentTextColor());
            paint.setTextSize(getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centers the text vertically: ascent is negative, so with radius 50, ascent -30 and
            // descent 8 the baseline is 50 + 11 = 61.
            canvas.drawText(text.toString(), getWidth() / 2f, radius - (fm.ascent + fm.descent) / 2, paint);
        }
        // 滑块
        float offset = isChecked() ? maxOffset() : thumbOffset;
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawCircle(offset + radius, radius, radius, paint);
    }
}
