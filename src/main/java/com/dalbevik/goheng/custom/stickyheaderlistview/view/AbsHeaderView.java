/*
 * Base for header views added to a ListView. fillView screens the entity, stores it in mEntity and
 * then calls the subclass's getView, which builds the header. The Activity and the LayoutInflater
 * created from it are kept for subclasses to inflate layouts.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class AbsHeaderView<T> {

    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;
    public AbsHeaderView(Activity activity) {
        this.mActivity = activity;
        this.mInflate = LayoutInflater.from(activity);
    }

    /**
     * Returns false, and leaves mEntity and the list untouched, for a null entity or an empty
     * List. Otherwise it stores the entity before getView runs, so subclasses can read mEntity.
     */
    public boolean fillView(T entity, ListView listView) {

        if (entity == null) {
            return false;
        } else if (entity instanceof List<?>) {
            List<?> list = ((List<?>) entity);
            if (list.size() == 0) {
                return false;
            }
        }

        mEntity = entity;
        getView(entity, listView);
        return true;
    }

    protected abstract void getView(T entity, ListView listView);
}
