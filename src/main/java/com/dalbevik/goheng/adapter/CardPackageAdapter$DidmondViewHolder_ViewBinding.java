/*
 * Connects the four TextViews of a diamond card row to the fields of DidmondViewHolder and clears
 * them again on unbind. ButterKnife.bind in that holder finds this class because its name is the
 * holder's runtime class name plus _ViewBinding.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class CardPackageAdapter$DidmondViewHolder_ViewBinding<T extends CardPackageAdapter.DidmondViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardPackageAdapter$DidmondViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the inflated row lacks the id or the view there is not a TextView, so
    // the diamond layout must hold all four ids.
    target.diamondTvDiscount = Utils.findRequiredViewAsType(source, R.id.diamond_tv_discount, "field 'diamondTvDiscount'", TextView.class);
    target.diamondTvDate = Utils.findRequiredViewAsType(source, R.id.diamond_tv_date, "field 'diamondTvDate'", TextView.class);
    target.diamondTvPrice = Utils.findRequiredViewAsType(source, R.id.diamond_tv_price, "field 'diamondTvPrice'", TextView.class);
    target.diamondTvName = Utils.findRequiredViewAsType(source, R.id.diamond_tv_name, "field 'diamondTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.diamondTvDiscount = null;
    target.diamondTvDate = null;
    target.diamondTvPrice = null;
    target.diamondTvName = null;

    this.target = null;
  }
}
