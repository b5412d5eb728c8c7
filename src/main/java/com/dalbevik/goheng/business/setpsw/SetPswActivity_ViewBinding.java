/*
 * Generated binding that fills the activity's EditText and CheckBox fields from the layout and
 * routes the confirm button to onClick. unbind later reverses every step so that the views and
 * listener are released.
 */
package com.dalbevik.goheng.business.setpsw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class SetPswActivity_ViewBinding<T extends SetPswActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind can remove its click listener.
   */
  private View view2131689845;

  @UiThread
  public SetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field, so a failed lookup can report which binding is missing.
    target.setpswEtPsw = Utils.findRequiredViewAsType(source, R.id.setpsw_et_psw, "field 'setpswEtPsw'", EditText.class);
    target.setpswCbIsshow = Utils.findRequiredViewAsType(source, R.id.setpsw_cb_isshow, "field 'setpswCbIsshow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.setpsw_bt_sure, "method 'onClick'");
    view2131689845 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so one quick double tap sends a
    // single request.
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
    // target is nulled at the end of unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setpswEtPsw = null;
    target.setpswCbIsshow = null;

    view2131689845.setOnClickListener(null);
    view2131689845 = null;

    this.target = null;
  }
}
