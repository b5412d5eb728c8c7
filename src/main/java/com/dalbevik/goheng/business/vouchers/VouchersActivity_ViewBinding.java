/*
 * Copies the RecyclerView with id vouchers_rv_list from the given root into
 * VouchersActivity.vouchersRvList, and unbind clears that field. The layout must already be set on
 * the root, since the required lookup throws when the id is missing.
 */
package com.dalbevik.goheng.business.vouchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views.
 * ButterKnife.bind finds this class by its name.
 */
public class VouchersActivity_ViewBinding<T extends VouchersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VouchersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vouchersRvList = Utils.findRequiredViewAsType(source, R.id.vouchers_rv_list, "field 'vouchersRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vouchersRvList = null;

    this.target = null;
  }
}
