/*
 * Connects LocksmithActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field, and routes clicks on the save view to the activity's
 * onClick. unbind reverses this by clearing the fields and the listener, and it may be called only
 * once.
 */
package com.dalbevik.goheng.business.locksmith;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class LocksmithActivity_ViewBinding<T extends LocksmithActivity> implements Unbinder {
  protected T target;

  /**
   * The save view is kept so that unbind can remove its click listener.
   */
  private View view2131689700;

  @UiThread
  public LocksmithActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, the lookup fails with an exception that names
    // the field.
    target.locksmithEtNowpsw = Utils.findRequiredViewAsType(source, R.id.locksmith_et_nowpsw, "field 'locksmithEtNowpsw'", EditText.class);
    target.locksmithEtNewpsw = Utils.findRequiredViewAsType(source, R.id.locksmith_et_newpsw, "field 'locksmithEtNewpsw'", EditText.class);
    target.locksmithCbIsshow = Utils.findRequiredViewAsType(source, R.id.locksmith_cb_isshow, "field 'locksmithCbIsshow'", CheckBox.class);
    target.locksmithEtReqpsw = Utils.findRequiredViewAsType(source, R.id.locksmith_et_reqpsw, "field 'locksmithEtReqpsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.locksmith_tv_save, "method 'onClick'");
    view2131689700 = view;
    // A debouncing listener ignores repeat clicks until it re-enables itself, so a quick double
    // tap on save calls onClick once.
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
    // The first call sets target to null at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locksmithEtNowpsw = null;
    target.locksmithEtNewpsw = null;
    target.locksmithCbIsshow = null;
    target.locksmithEtReqpsw = null;

    view2131689700.setOnClickListener(null);
    view2131689700 = null;

    this.target = null;
  }
}
