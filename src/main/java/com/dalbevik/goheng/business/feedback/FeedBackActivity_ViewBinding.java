/*
 * Wires FeedBackActivity's views for ButterKnife. The constructor looks up both EditTexts and the
 * submit view in the source and attaches a debouncing click listener that calls the target's
 * onClick. unbind undoes every one of these assignments.
 */
package com.dalbevik.goheng.business.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View view2131689690;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.feedbackEtPhone = Utils.findRequiredViewAsType(source, R.id.feedback_et_phone, "field 'feedbackEtPhone'", EditText.class);
    target.feedbackEtContent = Utils.findRequiredViewAsType(source, R.id.feedback_et_content, "field 'feedbackEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_et_submit, "method 'onClick'");
    // The submit view is kept so unbind can detach the listener from that same view.
    view2131689690 = view;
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
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackEtPhone = null;
    target.feedbackEtContent = null;

    view2131689690.setOnClickListener(null);
    view2131689690 = null;

    // This is cleared last because it is the marker checked at the top of unbind.
    this.target = null;
  }
}
