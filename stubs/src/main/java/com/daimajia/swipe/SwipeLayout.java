// Stand-in for AndroidSwipeLayout's SwipeLayout: not the real library.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row that would swipe aside its surface (last child) to show the views under it (the first
 * children). The stand-in has no swipe: it stacks its children as a FrameLayout.
 */
public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
