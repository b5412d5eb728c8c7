/*
 * Fills VipViewHolder's four TextViews from a VIP card row and releases them on unbind.
 * ButterKnife.bind locates this class from the holder's runtime class name plus _ViewBinding and
 * calls this constructor with the holder and its item view.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class CardPackageAdapter$VipViewHolder_ViewBinding<T extends CardPackageAdapter.VipViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardPackageAdapter$VipViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or not a TextView.
    target.vipTvDiscount = Utils.findRequiredViewAsType(source, R.id.vip_tv_discount, "field 'vipTvDiscount'", TextView.class);
    target.vipTvPrice = Utils.findRequiredViewAsType(source, R.id.vip_tv_price, "field 'vipTvPrice'", TextView.class);
    target.vipTvDate = Utils.findRequiredViewAsType(source, R.id.vip_tv_date, "field 'vipTvDate'", TextView.class);
    target.vipTvName = Utils.findRequiredViewAsType(source, R.id.vip_tv_name, "field 'vipTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipTvDiscount = null;
    target.vipTvPrice = null;
    target.vipTvDate = null;
    target.vipTvName = null;

    this.target = null;
  }
}
