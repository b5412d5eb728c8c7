/*
 * Contract for a gesture detector: it is fed MotionEvents, reports to an OnGestureListener and
 * tells whether a scale is in progress.
 */
package com.dalbevik.goheng.ui.view.vp_img_view.uk.co.senab.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);
}
