/*
 * Drop-down popup window holding a vertical RecyclerView of topic types, backed by
 * MapModeTopicPopupAdapter. The constructor inflates the content, sizes and configures the window,
 * and registers the popup as the adapter's click callback. A row click marks that row in the
 * adapter, passes the current list and the position to the optional check listener, then dismisses
 * the popup. showPopupWindow switches between showing below an anchor view and dismissing.
 */
package com.dalbevik.goheng.business.map_mode;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;

import java.util.List;

public class TopicPopup extends PopupWindow implements MapModeTopicPopupAdapter.onClassItemClick {

    private final View mContentView;
    private final RecyclerView mRecyclerView;
    private int checkPosition;
    private Activity context;
    private final MapModeTopicPopupAdapter mAdapter;
    private List<FilterEntity.TypesBean> dataList;
    private OnPopupCheckItemListener mOnPopupCheckItemListener;

    public void setOnPopupCheckItemListener(OnPopupCheckItemListener onPopupCheckItemListener) {
        mOnPopupCheckItemListener = onPopupCheckItemListener;
    }

    interface OnPopupCheckItemListener {
        void onPopupCheckItem(List<FilterEntity.TypesBean> dataList, int position);
    }

    public TopicPopup(Activity context, List<FilterEntity.TypesBean> dataList) {
        // The checked position defaults to 0, so the first row starts marked.
        this(context, dataList, 0);
    }

    public TopicPopup(Activity context, List<FilterEntity.TypesBean> dataList, int checkPosition) {
        super(context);
        this.context = context;
        this.dataList = dataList;
        this.checkPosition = checkPosition;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.popu_topic, null);

        context.getWindowManager().getDefaultDisplay().getHeight();
        // The display width sets the window height below, so a display 1080 pixels wide gives a
        // window 1030 pixels tall, while the width wraps the content.
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        //设置弹出窗体的View
        this.setContentView(mContentView);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(width - 50);
        //设置弹出窗体可点击
        this.setFocusable(true);

        // Lets a touch outside the popup dismiss it, together with the focusable setting above.
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list reference and checked position the popup holds, so both
        // start in step.
        mAdapter = new MapModeTopicPopupAdapter(context, dataList, checkPosition);
        mAdapter.setItemClick(this);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Keeps the popup's own reference in step with the adapter's. onclick passes this list to the
     * listener and ignores clicks while it is null.
     */
    public void setDataList(List<FilterEntity.TypesBean> dataList) {
        this.dataList = dataList;
        mAdapter.setDataList(dataList);
    }

    public void showPopupWindow(View parent) {
        // Calling this while the popup is showing dismisses it instead, so one trigger both opens
        // and closes it. The drop-down is offset 50 pixels right of the anchor and 1 pixel down.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 50, 1);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void onclick(int position) {
        // With a null list, a click does nothing, not even dismiss the popup.
        if (dataList != null) {
            // The row is marked before the listener runs and before dismissal, so reopening this
            // same popup shows the picked row marked.
            mAdapter.setCheck(position);
            if (mOnPopupCheckItemListener != null) {
                mOnPopupCheckItemListener.onPopupCheckItem(dataList, position);
            }
            dismiss();
        }
    }
}
