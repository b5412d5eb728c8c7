/*
 * Assigns the discount, price, date and name TextViews of an enterprise card row to
 * EnterpriseViewHolder, and nulls them on unbind. ButterKnife.bind finds it by the holder's
 * runtime class name followed by _ViewBinding.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class CardPackageAdapter$EnterpriseViewHolder_ViewBinding<T extends CardPackageAdapter.EnterpriseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardPackageAdapter$EnterpriseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the quoted field
    // name, so the enterprise layout must define all four ids.
    target.enterpriseTvDiscount = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_discount, "field 'enterpriseTvDiscount'", TextView.class);
    target.enterpriseTvPrice = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_price, "field 'enterpriseTvPrice'", TextView.class);
    target.enterpriseTvDate = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_date, "field 'enterpriseTvDate'", TextView.class);
    target.enterpriseTvName = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_name, "field 'enterpriseTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat unbind; clearing the fields drops the holder's references to the row's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enterpriseTvDiscount = null;
    target.enterpriseTvPrice = null;
    target.enterpriseTvDate = null;
    target.enterpriseTvName = null;

    this.target = null;
  }
}
