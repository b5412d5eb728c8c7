/*
 * Stores GroupLessonActivity's single RecyclerView into groupRvList from the inflated view, and
 * unbind sets it back to null so the activity no longer holds the view.
 */
package com.dalbevik.goheng.business.grouplesson;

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
public class GroupLessonActivity_ViewBinding<T extends GroupLessonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupLessonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if group_rv_list is absent or is not a RecyclerView.
    target.groupRvList = Utils.findRequiredViewAsType(source, R.id.group_rv_list, "field 'groupRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding, and the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupRvList = null;

    this.target = null;
  }
}
