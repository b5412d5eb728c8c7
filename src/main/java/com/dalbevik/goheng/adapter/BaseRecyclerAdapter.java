/*
 * Base adapter that inflates one layout for every row, holds a list of ItemBean items, and passes
 * each bound item to a subclass's convert. Click and long-click listeners are attached once per
 * created holder, and they report the holder's layout position at the time of the event. A shared
 * clickFlag lets a long press suppress the click that follows it.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbevik.goheng.adapter.bean.ItemBean;

import java.util.List;

/**
 * 页面描述：BaseRecyclerAdapter
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private Context context;
    private int layoutId;
    private List<? extends ItemBean> data;
    private OnItemClickListner onItemClickListner;
    private OnItemLongClickListner onItemLongClickListner;
    /**
     * A long press clears this flag when a long-click listener is set. The next click that reaches
     * the listener check restores it.
     */
    private boolean clickFlag = true;

    public BaseRecyclerAdapter(Context context, int layoutId, List<? extends ItemBean> data) {
        this.layoutId = layoutId;
        this.data = data;
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final BaseRecyclerViewHolder vh = new BaseRecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    // Example: a long press calls the long listener and sets clickFlag to false.
                    // The click that follows is skipped and resets the flag, so the next tap goes
                    // through. This reset happens only when a click listener is set.
                    if (clickFlag) {
                        onItemClickListner.onItemClickListner(v, vh.getLayoutPosition());
                    }
                    clickFlag = true;
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != onItemLongClickListner) {
                    onItemLongClickListner.onItemLongClickListner(v, vh.getLayoutPosition());
                    clickFlag = false;
                }
                // Returning false leaves the long press unconsumed, so the click event can still
                // follow it.
                return false;
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // convert receives the item at this position. Its type parameter is chosen at the call
        // site, with no checked cast here.
        convert(holder, data.get(position));
    }

    protected abstract <T extends ItemBean> void convert(BaseRecyclerViewHolder holder, T item);

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);
    }

    public interface OnItemLongClickListner {
        void onItemLongClickListner(View v, int position);
    }

}
