// Stand-in for Android-PullToRefresh's PullToRefreshBase: not the real library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout: a header label, the refreshable view, a footer label. Children given in XML
 * go into the refreshable view. There is no pull gesture: pull(true) stands for a pull down and
 * pull(false) for a pull up; each, if the mode allows it, shows the refreshing label and calls the
 * listener, and onRefreshComplete hides the label again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode { DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH }

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    private final T refreshableView;
    private final Label header;
    private final Label footer;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener2 listener;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new Label(context);
        footer = new Label(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library, whose proxy covers the start and end layouts that the two flags pick,
     * this returns only the header whenever includeStart is true and ignores includeEnd.
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? header : footer;
    }

    public void pull(boolean down) {
        Mode needed = down ? Mode.PULL_DOWN_TO_REFRESH : Mode.PULL_UP_TO_REFRESH;
        if (refreshing || (mode != Mode.BOTH && mode != needed)) return;
        refreshing = true;
        Label label = down ? header : footer;
        label.setText(label.refreshing);
        label.setVisibility(VISIBLE);
        if (listener != null) {
            if (down) listener.onPullDownToRefresh(this);
            else listener.onPullUpToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private static class Label extends TextView implements ILoadingLayout {
        CharSequence refreshing = "";

        Label(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        /**
         * The pull and release labels are dropped here, unlike the library, which shows them while
         * pulling and past the release point; only the refreshing label is kept and shown.
         */
        @Override
        public void setPullLabel(CharSequence label) {
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshing = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
        }
    }
}
