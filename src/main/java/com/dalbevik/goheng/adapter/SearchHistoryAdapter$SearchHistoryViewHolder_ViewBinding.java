/*
 * Wires a search-history row's text TextView and delete ImageView into SearchHistoryViewHolder and
 * clears them on unbind; ButterKnife.bind finds this class through the holder's binary class name
 * plus "_ViewBinding".
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding<T extends SearchHistoryAdapter.SearchHistoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so the row cannot be created.
    target.historyTvContent = Utils.findRequiredViewAsType(source, R.id.history_tv_content, "field 'historyTvContent'", TextView.class);
    target.historyIvDel = Utils.findRequiredViewAsType(source, R.id.history_iv_del, "field 'historyIvDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls both fields and then target, so a second call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyTvContent = null;
    target.historyIvDel = null;

    this.target = null;
  }
}
