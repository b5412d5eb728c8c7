// Stand-in for UltimateRecyclerView: not the real library.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout wrapping one RecyclerView. */
public class UltimateRecyclerView extends FrameLayout {
    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adds only a bare RecyclerView, whereas the library's view also provides
        // swipe-to-refresh.
        addView(new RecyclerView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
