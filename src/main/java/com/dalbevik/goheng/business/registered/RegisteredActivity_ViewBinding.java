/*
 * Binds RegisteredActivity's two EditTexts and one TextView. It also sends clicks on three views
 * (the code TextView, the next button and the agreement text) to the activity's single
 * onClick(View). The three click views are kept in private fields only so that unbind can detach
 * their listeners. unbind then clears both the activity's fields and these references, and it can
 * run only once.
 */
package com.dalbevik.goheng.business.registered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  protected T target;

  private View viewRegisteredTvCode;

  private View viewRegisteredBtnNext;

  private View viewRegisteredTvAgreement;

  @UiThread
  public RegisteredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.registeredEtPhone = Utils.findRequiredViewAsType(source, R.id.registered_et_phone, "field 'registeredEtPhone'", EditText.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.registered_tv_code, "field 'registeredTvCode' and method 'onClick'");
    target.registeredTvCode = Utils.castView(view, R.id.registered_tv_code, "field 'registeredTvCode'", TextView.class);
    viewRegisteredTvCode = view;
    // Every listener passes the clicked view, so onClick must tell the three sources apart by that
    // view, for example by its id. DebouncingOnClickListener drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registeredEtCode = Utils.findRequiredViewAsType(source, R.id.registered_et_code, "field 'registeredEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_btn_next, "method 'onClick'");
    viewRegisteredBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_tv_agreement, "method 'onClick'");
    viewRegisteredTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registeredEtPhone = null;
    target.registeredTvCode = null;
    target.registeredEtCode = null;

    // Each listener is removed before its reference is nulled, since after this the binding can no
    // longer reach the view.
    viewRegisteredTvCode.setOnClickListener(null);
    viewRegisteredTvCode = null;
    viewRegisteredBtnNext.setOnClickListener(null);
    viewRegisteredBtnNext = null;
    viewRegisteredTvAgreement.setOnClickListener(null);
    viewRegisteredTvAgreement = null;

    this.target = null;
  }
}
