/*
 * Binds ten views from a fragment's inflated layout to the fields of a HomeFragment, using Butter
 * Knife. The constructor looks up each view by resource id and assigns it to the matching field on
 * the target. unbind() sets those same fields back to null and drops the target reference. The two
 * are meant to be called in that order, once each: a second unbind() throws.
 */
package com.dalbevik.goheng.business.frag_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.FilterView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.SmoothListView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it is non-null from construction until unbind()
   * clears it.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each "required" lookup fails with an exception if the id is absent from the source view. The
    // quoted field name is used only in that error message.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.rlBar = Utils.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.vHomeSearch = Utils.findRequiredView(source, R.id.vHomeSearch, "field 'vHomeSearch'");
    target.linSelectCity = Utils.findRequiredView(source, R.id.linSelectCity, "field 'linSelectCity'");
    target.linHeaderScan = Utils.findRequiredView(source, R.id.linHeaderScan, "field 'linHeaderScan'");
    target.txtHeaderCity = Utils.findRequiredViewAsType(source, R.id.txtHeaderCity, "field 'txtHeaderCity'", TextView.class);
    target.txtHeaderScan = Utils.findRequiredViewAsType(source, R.id.txtHeaderScan, "field 'txtHeaderScan'", TextView.class);
    target.imgHeaderCity = Utils.findRequiredViewAsType(source, R.id.imgHeaderCity, "field 'imgHeaderCity'", ImageView.class);
    target.imgHeaderScan = Utils.findRequiredViewAsType(source, R.id.imgHeaderScan, "field 'imgHeaderScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind() fail loudly instead of silently nulling the fields of a
    // fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smoothListView = null;
    target.realFilterView = null;
    target.rlBar = null;
    target.vHomeSearch = null;
    target.linSelectCity = null;
    target.linHeaderScan = null;
    target.txtHeaderCity = null;
    target.txtHeaderScan = null;
    target.imgHeaderCity = null;
    target.imgHeaderScan = null;

    // Clearing the reference is what arms the guard above for any later unbind() call.
    this.target = null;
  }
}
