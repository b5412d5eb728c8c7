/*
 * Stores DataFragment's tab strip and pager into its fields from the inflated view and clears them
 * on unbind. It sets no click handlers.
 */
package com.dalbevik.goheng.business.frag_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the fragment's annotated views.
 * ButterKnife.bind finds this class by its name.
 */
public class DataFragment_ViewBinding<T extends DataFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DataFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or has the wrong type, so a changed
    // layout fails at bind time instead of as a later null.
    target.dataTlTab = Utils.findRequiredViewAsType(source, R.id.data_tl_tab, "field 'dataTlTab'", TabLayout.class);
    target.dataVpViewpage = Utils.findRequiredViewAsType(source, R.id.data_vp_viewpage, "field 'dataVpViewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataTlTab = null;
    target.dataVpViewpage = null;

    this.target = null;
  }
}
