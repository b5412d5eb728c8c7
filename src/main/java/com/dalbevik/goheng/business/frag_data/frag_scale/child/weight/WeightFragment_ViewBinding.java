/*
 * Stores WeightFragment's single RecyclerView into weightRv from the inflated view, and unbind
 * sets it back to null so the fragment no longer holds the view.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the fragment's annotated views.
 * ButterKnife.bind finds this class by its name.
 */
public class WeightFragment_ViewBinding<T extends WeightFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeightFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if weight_rv is absent or is not a RecyclerView.
    target.weightRv = Utils.findRequiredViewAsType(source, R.id.weight_rv, "field 'weightRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding, and the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weightRv = null;

    this.target = null;
  }
}
