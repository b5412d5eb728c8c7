/*
 * Wires the three list views of SportStudioFragment: the constructor finds each one by id in the
 * inflated layout and assigns the fragment's package-visible fields, failing if a view is missing
 * or of the wrong type.
 */
package com.dalbevik.goheng.business.frag_sport_studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalbevik.goheng.R;

public class SportStudioFragment_ViewBinding<T extends SportStudioFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SportStudioFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sportStudioRvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'sportStudioRvList'", RecyclerView.class);
    target.sportStudioStlLayout = Utils.findRequiredViewAsType(source, R.id.sport_studio_stl_layout, "field 'sportStudioStlLayout'", SwipeToLoadLayout.class);
    target.sportStudioSrlLayout = Utils.findRequiredViewAsType(source, R.id.sport_studio_srl_layout, "field 'sportStudioSrlLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target makes a second unbind throw; nulling the fields drops the fragment's view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sportStudioRvList = null;
    target.sportStudioStlLayout = null;
    target.sportStudioSrlLayout = null;

    this.target = null;
  }
}
