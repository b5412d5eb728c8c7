/*
 * Binds the address list's RecyclerView field and routes taps on the add button to the activity's
 * onClick(). The button is kept in a field so unbind can remove its listener; unbind then clears
 * that field and target.
 */
package com.dalbevik.goheng.business.addresslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  private View viewAddBtn;

  @UiThread
  public AddressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addressAddRvList = Utils.findRequiredViewAsType(source, R.id.address_add_rv_list, "field 'addressAddRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    viewAddBtn = view;
    // DebouncingOnClickListener ignores further clicks until a task posted after this click has
    // run on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressAddRvList = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // listener.
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;

    this.target = null;
  }
}
