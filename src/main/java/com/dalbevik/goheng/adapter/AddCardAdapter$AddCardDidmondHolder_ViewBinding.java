/*
 * Binds the six views of a diamond card row to the fields of an AddCardDidmondHolder, and releases
 * them again. The constructor looks up each view by id inside the given root view and stores it on
 * the target. unbind nulls those same fields and then drops the target, so a binding can be
 * released only once.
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

public class AddCardAdapter$AddCardDidmondHolder_ViewBinding<T extends AddCardAdapter.AddCardDidmondHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddCardAdapter$AddCardDidmondHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. A layout missing any of these ids therefore fails here, when the row is
    // created, rather than later.
    target.diamondTvDiscount = Utils.findRequiredViewAsType(source, R.id.diamond_tv_discount, "field 'diamondTvDiscount'", TextView.class);
    target.diamondTvName = Utils.findRequiredViewAsType(source, R.id.diamond_tv_name, "field 'diamondTvName'", TextView.class);
    target.diamondTvDate = Utils.findRequiredViewAsType(source, R.id.diamond_tv_date, "field 'diamondTvDate'", TextView.class);
    target.diamondTvPrice = Utils.findRequiredViewAsType(source, R.id.diamond_tv_price, "field 'diamondTvPrice'", TextView.class);
    target.addCardDidmondIvChoose = Utils.findRequiredViewAsType(source, R.id.add_card_didmond_iv_choose, "field 'addCardDidmondIvChoose'", ImageView.class);
    target.diamondTvDesc = Utils.findRequiredViewAsType(source, R.id.didamond_tv_desc, "field 'diamondTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.diamondTvDiscount = null;
    target.diamondTvName = null;
    target.diamondTvDate = null;
    target.diamondTvPrice = null;
    target.addCardDidmondIvChoose = null;
    target.diamondTvDesc = null;

    this.target = null;
  }
}
