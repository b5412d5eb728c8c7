/*
 * Wires the three list views of SportCoachFragment: the constructor finds each one by id in the
 * inflated layout and assigns it to the fragment's package-visible field, failing if a view is
 * missing or of the wrong type.
 */
package com.dalbevik.goheng.business.frag_sport_coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalbevik.goheng.R;

public class SportCoachFragment_ViewBinding<T extends SportCoachFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SportCoachFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sportCoachRvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'sportCoachRvList'", RecyclerView.class);
    target.sportCoachStlLayout = Utils.findRequiredViewAsType(source, R.id.sport_coach_stl_layout, "field 'sportCoachStlLayout'", SwipeToLoadLayout.class);
    target.sportCoachSrlLayout = Utils.findRequiredViewAsType(source, R.id.sport_coach_srl_layout, "field 'sportCoachSrlLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target makes a second unbind throw; nulling the fields drops the fragment's view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sportCoachRvList = null;
    target.sportCoachStlLayout = null;
    target.sportCoachSrlLayout = null;

    this.target = null;
  }
}
