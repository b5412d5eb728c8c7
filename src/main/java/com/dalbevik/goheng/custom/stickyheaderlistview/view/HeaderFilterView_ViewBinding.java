/*
 * ButterKnife binding that gives HeaderFilterView its FilterView, found by id under source. unbind
 * releases it and the target reference.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class HeaderFilterView_ViewBinding<T extends HeaderFilterView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderFilterView_ViewBinding(T target, View source) {
    this.target = target;

    // The view must be a FilterView, or the required lookup fails.
    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.fake_filterView, "field 'fakeFilterView'", FilterView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fakeFilterView = null;

    this.target = null;
  }
}
