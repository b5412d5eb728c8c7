/*
 * Stores FatFragment's single RecyclerView into fatRv from the inflated view, and unbind sets it
 * back to null so the fragment no longer holds the view.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.fat;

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
public class FatFragment_ViewBinding<T extends FatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FatFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if fat_rv is absent or is not a RecyclerView.
    target.fatRv = Utils.findRequiredViewAsType(source, R.id.fat_rv, "field 'fatRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding, and the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fatRv = null;

    this.target = null;
  }
}
