/*
 * Binds the five @BindView fields of VenueListActivity by looking up their ids in the given root
 * view, and clears them again in unbind. The required lookups throw an exception naming the field
 * when an id is absent, or for the typed lookups, when the view is of the wrong class.
 */
package com.dalbevik.goheng.business.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.FilterView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.SmoothListView;

public class VenueListActivity_ViewBinding<T extends VenueListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VenueListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", SmoothListView.class);
    target.vHeaderBack = Utils.findRequiredView(source, R.id.vHeaderBack, "field 'vHeaderBack'");
    target.linHeaderMap = Utils.findRequiredView(source, R.id.linHeaderMap, "field 'linHeaderMap'");
    target.vHeaderSearch = Utils.findRequiredView(source, R.id.vHeaderSearch, "field 'vHeaderSearch'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realFilterView = null;
    target.mListView = null;
    target.vHeaderBack = null;
    target.linHeaderMap = null;
    target.vHeaderSearch = null;

    this.target = null;
  }
}
