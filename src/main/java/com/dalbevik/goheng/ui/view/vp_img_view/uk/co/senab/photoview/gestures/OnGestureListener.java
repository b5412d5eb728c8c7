/*
 * Callbacks for drag deltas, fling start point and velocity, and a scale factor about a focus
 * point.
 */
package com.dalbevik.goheng.ui.view.vp_img_view.uk.co.senab.photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
