/*
 * Fills three of MyOrderActivity's view fields from the root view passed to the constructor: a
 * RecyclerView, a TabLayout and a SwipeRefreshLayout. unbind clears the same three fields. Each
 * lookup is required, so the constructor throws at the first id the layout lacks, and the fields
 * after it stay unset.
 */
package com.dalbevik.goheng.business.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views.
 * ButterKnife.bind finds this class by its name.
 */
public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myorderRvList = Utils.findRequiredViewAsType(source, R.id.myorder_rv_list, "field 'myorderRvList'", RecyclerView.class);
    target.myorderTlTab = Utils.findRequiredViewAsType(source, R.id.myorder_tl_tab, "field 'myorderTlTab'", TabLayout.class);
    target.myorderSrlRefresh = Utils.findRequiredViewAsType(source, R.id.myorder_srl_refresh, "field 'myorderSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be unbound only once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myorderRvList = null;
    target.myorderTlTab = null;
    target.myorderSrlRefresh = null;

    this.target = null;
  }
}
