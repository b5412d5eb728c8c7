/*
 * Assigns the about activity's version text field from the view tree and clears it again in
 * unbind.
 */
package com.dalbevik.goheng.business.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views.
 * ButterKnife.bind finds this class by its name.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once with the field name when the layout has no such view or the view is not a
    // TextView.
    target.aboutTvVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'aboutTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutTvVersion = null;

    // With target dropped, any later unbind throws.
    this.target = null;
  }
}
