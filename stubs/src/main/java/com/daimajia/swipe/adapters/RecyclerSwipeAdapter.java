// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter: not the real library.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.util.Attributes;

/** A RecyclerView adapter whose rows hold a swipe layout, named by getSwipeLayoutResourceId. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getSwipeLayoutResourceId(int position);

    /** Rows don't swipe open in the stand-in, so there is nothing to keep to one open row. */
    public void setMode(Attributes.Mode mode) {
    }
}
