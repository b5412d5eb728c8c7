/*
 * Binds the five views of a VIP card row to the fields of an AddCardVipHolder, and releases them.
 * The constructor resolves each view by id inside source and assigns it to the target. unbind
 * nulls the same five fields and then clears the target reference.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class AddCardAdapter$AddCardVipHolder_ViewBinding<T extends AddCardAdapter.AddCardVipHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddCardAdapter$AddCardVipHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws instead of leaving
    // the field null.
    target.vipTvDiscount = Utils.findRequiredViewAsType(source, R.id.vip_tv_discount, "field 'vipTvDiscount'", TextView.class);
    target.vipTvName = Utils.findRequiredViewAsType(source, R.id.vip_tv_name, "field 'vipTvName'", TextView.class);
    target.vipTvPrice = Utils.findRequiredViewAsType(source, R.id.vip_tv_price, "field 'vipTvPrice'", TextView.class);
    target.vipTvDate = Utils.findRequiredViewAsType(source, R.id.vip_tv_date, "field 'vipTvDate'", TextView.class);
    target.addCardVipIvChoose = Utils.findRequiredViewAsType(source, R.id.add_card_vip_iv_choose, "field 'addCardVipIvChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This rejects a repeated unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipTvDiscount = null;
    target.vipTvName = null;
    target.vipTvPrice = null;
    target.vipTvDate = null;
    target.addCardVipIvChoose = null;

    this.target = null;
  }
}
