/*
 * Base LinearLayout for news views that keeps the creating Context and a LayoutInflater built from
 * it, so subclasses can inflate their own layouts.
 */
package com.dalbevik.goheng.custom.news_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class BaseNewsView extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    public BaseNewsView(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
}
