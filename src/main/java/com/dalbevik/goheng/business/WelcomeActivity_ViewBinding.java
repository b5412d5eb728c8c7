/*
 * Fills the welcome activity's pager and image fields from the given view tree; unbind clears them
 * again.
 */
package com.dalbevik.goheng.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views.
 * ButterKnife.bind finds this class by its name.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // so a missing view fails here rather than later.
    target.welcomeVp = Utils.findRequiredViewAsType(source, R.id.welcomeVp, "field 'welcomeVp'", ViewPager.class);
    target.welcomeImg = Utils.findRequiredViewAsType(source, R.id.welcomeImg, "field 'welcomeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcomeVp = null;
    target.welcomeImg = null;

    this.target = null;
  }
}
