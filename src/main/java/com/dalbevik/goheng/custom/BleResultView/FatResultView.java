/*
 * Draws a level scale: a bar bitmap centred horizontally, boundary values above it, level names
 * below it and a pointer over the current level. init must run before the first draw, since onDraw
 * reads the drawables and arrays it fills; it formats the boundaries with their unit and requests
 * a redraw.
 */
package com.dalbevik.goheng.custom.BleResultView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public class FatResultView extends View {
    int level;
    String[] levelNames;
    String[] levelValues;
    BitmapDrawable barDrawable;
    BitmapDrawable pointerDrawable;
    public FatResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FatResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FatResultView(Context context) {
        super(context);
    }

    public void init(ReportItemData d) {
        barDrawable = (BitmapDrawable) getResources().getDrawable(d.barResId).mutate();
        pointerDrawable = (BitmapDrawable) getResources().getDrawable(d.pointerResId).mutate();
        levelNames = d.levelNames;
        levelValues = new String[d.boundaries.length];
        for (int i = 0; i < levelValues.length; i++) {
            String value;
            // The integer type truncates each boundary, so 18.5 with unit % shows as 18%;
            // otherwise the double is printed as is, 18.5%.
            if (d.valueType == ReportItemData.VALUE_TYPE_INT) {
                value = (int) d.boundaries[i] + d.unit;
            }
            else {
                value = d.boundaries[i] + d.unit;
            }
            levelValues[i] = value;
        }
        level = d.level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = (getWidth() - barDrawable.getIntrinsicWidth()) / 2;
        int top = pointerDrawable.getIntrinsicHeight();
        int barRight = left + barDrawable.getIntrinsicWidth();
        int barBottom = top + barDrawable.getIntrinsicHeight();

        barDrawable.setBounds(left, top, barRight, barBottom);
        barDrawable.draw(canvas);

        Paint paint = new Paint();
        paint.setTextSize(24);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.rgb(44, 48, 56));

        // Each level gets an equal slice of the bar; a 300 px bar with 3 names gives slices of
        // 100.
        int itemLength = barDrawable.getIntrinsicWidth() / levelNames.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Boundary i goes on the right edge of slice i, where levels i and i+1 meet; a baseline of
        // -fm.top puts the text's top at y 0.
        for (int i = 0; i < levelValues.length; i++) {
            float marginLeft = left + itemLength * (i + 1);
            canvas.drawText(levelValues[i], marginLeft, -fm.top, paint);
        }

        // Names and pointer use slice centres: with left 50 and slices of 100, level 1 centres at
        // 50 + 50 + 100 = 200.
        float margineLeft = left + itemLength / 2;
        for (int i = 0; i < levelNames.length; i++) {
            float marginLeft = margineLeft + itemLength * i;
            canvas.drawText(levelNames[i], marginLeft, barBottom - fm.top, paint);
        }

        float middlePos = margineLeft + itemLength * level;
        pointerDrawable.setBounds((int) (middlePos - (pointerDrawable.getIntrinsicWidth() / 2)), 0, (int) (middlePos + (pointerDrawable.getIntrinsicWidth() / 2)), pointerDrawable.getIntrinsicHeight());
        pointerDrawable.draw(canvas);
    }
}
