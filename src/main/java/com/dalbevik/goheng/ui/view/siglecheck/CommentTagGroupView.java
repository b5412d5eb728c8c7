/*
 * Lays out a list of labels as radio buttons in rows that wrap at the screen width, as a vertical
 * stack of horizontal RadioGroup rows. initViews measures each inflated button and adds it to the
 * current row while the running width fits. Otherwise it adds the finished row to this view and
 * starts another. Clicks report the item's index to the given callback.
 */
package com.dalbevik.goheng.ui.view.siglecheck;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbevik.goheng.R;

import java.util.List;

public class CommentTagGroupView extends LinearLayout {

    /**
     * Kept from the constructor and used for inflating, for new rows and for the screen width,
     * which needs it to be an Activity.
     */
    private Context context;


    public CommentTagGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public CommentTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public CommentTagGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rows are appended after any existing children, since nothing is removed first.
     */
    public void initViews( String[] items,final OnItemClick onItemClick) {
        RadioGroup llContent = null;
        LayoutParams llContentLp = null;
        int tempW = 0;
        // True when the next item must open a new row; it starts true, so the first item always
        // opens one.
        boolean NewLine = true;

        int maxW = getScreenWidth();

        for (int i = 0,len=items.length; i < len; i++) {
            if (NewLine) {
                llContent = new RadioGroup(context);
                llContent.setOrientation(LinearLayout.HORIZONTAL);
                llContentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                llContentLp.topMargin = 30;
            }

            View view = (View)LayoutInflater.from(context).inflate(R.layout.item_coment_tag,null);
            RadioButton itemRadio=  view.findViewById(R.id.radiobtn);
            itemRadio.setText(items[i]);
            final int position = i;
            itemRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick(position);
                }
            });

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 20;


            // The running row width counts each button's measured width plus 10 px, not its 20 px
            // left margin. With maxW 1080 and 300 px buttons it goes 310, 620, 930, then 1240,
            // which closes a row of three.
            tempW+=getViewWidth(itemRadio)+10;

            // Row is full: close it and retry this item on a new row. An item wider than the
            // screen stays on the fresh row it starts.
            if(tempW>maxW && !NewLine){
                tempW=0;
                addView(llContent,llContentLp);
                NewLine = true;
                // The loop then revisits this index, inflates its button again and adds it as the
                // first item of the new row.
                i--;
            }else {
                NewLine = false;
                llContent.addView(view, lp);
            }
        }

        // The loop never closes the row it is filling, so the last row is added here. An empty
        // list has no row.
        if (llContent != null) {
            addView(llContent,llContentLp);
        }
    }

    /**
     * Copies the list into an array; an empty list adds no rows.
     */
    public void initViews( List<String> items,OnItemClick onItemClick) {
        String[] data = new String[items.size()];
        items.toArray(data);
        initViews(data,onItemClick);
    }

    
    private int getScreenWidth() {
        // Casts context to Activity, so a view built with any other Context throws
        // ClassCastException here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getViewWidth(View text){
        // UNSPECIFIED specs measure the button at the width its text and padding want, with no
        // parent limit.
        int wSpec =       MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        int hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        text.measure(wSpec, hSpec);
        return  text.getMeasuredWidth();
    }
}
