/*
 * Connects FindPasswordActivity to its layout. Two edit texts and a button are stored into the
 * activity's fields, and the button plus one more view send clicks to the activity's onClick.
 * unbind clears the fields and the listeners, and it can run only once.
 */
package com.dalbevik.goheng.business.findpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  private View viewFindpswBtnCode;

  private View viewFindpswBtnNext;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.findpswEtCode = Utils.findRequiredViewAsType(source, R.id.findpsw_et_code, "field 'findpswEtCode'", EditText.class);
    target.findpswEtPhone = Utils.findRequiredViewAsType(source, R.id.findpsw_et_phone, "field 'findpswEtPhone'", EditText.class);
    // The code button is both a field and a click source. The view is found once with
    // findRequiredView, and then castView checks that it is a Button before it is stored.
    view = Utils.findRequiredView(source, R.id.findpsw_btn_code, "field 'findpswBtnCode' and method 'onClick'");
    target.findpswBtnCode = Utils.castView(view, R.id.findpsw_btn_code, "field 'findpswBtnCode'", Button.class);
    // Kept here because unbind nulls target.findpswBtnCode before it removes this listener.
    viewFindpswBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the activity, so viewFindpswBtnNext is its only reference here.
    view = Utils.findRequiredView(source, R.id.findpsw_btn_next, "method 'onClick'");
    viewFindpswBtnNext = view;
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
    // Throws on a repeated call, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findpswEtCode = null;
    target.findpswEtPhone = null;
    target.findpswBtnCode = null;

    // Removing the listeners drops the captured target, so the views no longer keep the activity
    // reachable.
    viewFindpswBtnCode.setOnClickListener(null);
    viewFindpswBtnCode = null;
    viewFindpswBtnNext.setOnClickListener(null);
    viewFindpswBtnNext = null;

    this.target = null;
  }
}
