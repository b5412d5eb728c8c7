/*
 * Copies the RecyclerView with id p_coupon_rv from the root view into PayCouponActivity.pCouponRv,
 * and unbind clears it. The required lookup throws if the layout lacks that id.
 */
package com.dalbevik.goheng.custom.paypanel.paycoupon;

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
public class PayCouponActivity_ViewBinding<T extends PayCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pCouponRv = Utils.findRequiredViewAsType(source, R.id.p_coupon_rv, "field 'pCouponRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbound, target is null, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pCouponRv = null;

    this.target = null;
  }
}
