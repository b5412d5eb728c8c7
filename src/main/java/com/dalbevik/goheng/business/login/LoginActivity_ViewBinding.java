/*
 * Connects LoginActivity to its layout. Nine views are stored into the activity's fields, and
 * seven of them (all except the two edit texts) also send clicks to the activity's onClick. unbind
 * first nulls the nine fields, then removes the seven listeners, and it throws if run twice.
 */
package com.dalbevik.goheng.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields mirrors one clickable field on the activity. It lets unbind reach
   * the view after the activity's field has been nulled.
   */
  private View viewLoginXcloseImg;

  private View viewLoginSmsTv;

  private View viewLoginPswTv;

  private View viewLoginTvCode;

  private View viewLoginForgetTv;

  private View viewLoginRegisteTv;

  private View viewLoginBtnLogin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. findRequiredView throws
    // IllegalStateException if the id is missing, and castView throws the same type if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.login_xclose_img, "field 'loginXcloseImg' and method 'onClick'");
    target.loginXcloseImg = Utils.castView(view, R.id.login_xclose_img, "field 'loginXcloseImg'", ImageView.class);
    viewLoginXcloseImg = view;
    // The listener captures the final target parameter, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sms_tv, "field 'loginSmsTv' and method 'onClick'");
    // The same find-then-cast pattern is used for a TextView. The quoted description appears only
    // in the exception text.
    target.loginSmsTv = Utils.castView(view, R.id.login_sms_tv, "field 'loginSmsTv'", TextView.class);
    viewLoginSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_psw_tv, "field 'loginPswTv' and method 'onClick'");
    target.loginPswTv = Utils.castView(view, R.id.login_psw_tv, "field 'loginPswTv'", TextView.class);
    viewLoginPswTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two edit texts take no clicks, so they are found and typed in one step and get no view
    // field here.
    target.loginEditPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'loginEditPhone'", EditText.class);
    target.loginEditPsw = Utils.findRequiredViewAsType(source, R.id.login_edit_psw, "field 'loginEditPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_code, "field 'loginTvCode' and method 'onClick'");
    target.loginTvCode = Utils.castView(view, R.id.login_tv_code, "field 'loginTvCode'", TextView.class);
    viewLoginTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_tv, "field 'loginForgetTv' and method 'onClick'");
    target.loginForgetTv = Utils.castView(view, R.id.login_forget_tv, "field 'loginForgetTv'", TextView.class);
    viewLoginForgetTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registe_tv, "field 'loginRegisteTv' and method 'onClick'");
    target.loginRegisteTv = Utils.castView(view, R.id.login_registe_tv, "field 'loginRegisteTv'", TextView.class);
    viewLoginRegisteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    // Cast to Button, so a layout that changes this view to another class fails here at bind time.
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    viewLoginBtnLogin = view;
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
    // target is null only after a completed unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled before the listeners are removed. The view fields of this class keep the
    // views reachable for that second half.
    target.loginXcloseImg = null;
    target.loginSmsTv = null;
    target.loginPswTv = null;
    target.loginEditPhone = null;
    target.loginEditPsw = null;
    target.loginTvCode = null;
    target.loginForgetTv = null;
    target.loginRegisteTv = null;
    target.loginBtnLogin = null;

    viewLoginXcloseImg.setOnClickListener(null);
    viewLoginXcloseImg = null;
    viewLoginSmsTv.setOnClickListener(null);
    viewLoginSmsTv = null;
    viewLoginPswTv.setOnClickListener(null);
    viewLoginPswTv = null;
    viewLoginTvCode.setOnClickListener(null);
    viewLoginTvCode = null;
    viewLoginForgetTv.setOnClickListener(null);
    viewLoginForgetTv = null;
    viewLoginRegisteTv.setOnClickListener(null);
    viewLoginRegisteTv = null;
    viewLoginBtnLogin.setOnClickListener(null);
    viewLoginBtnLogin = null;

    this.target = null;
  }
}
