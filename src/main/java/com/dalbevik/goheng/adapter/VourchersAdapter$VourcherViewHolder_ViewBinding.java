/*
 * Connects the seven views of one voucher card to a VourchersAdapter.VourcherViewHolder: the
 * used-state image, plus the price, date, type, minimum, maximum and name texts. The constructor
 * resolves each view by id from the card view and throws on a missing or wrongly typed view.
 * unbind sets all seven fields and the target to null, and after that it cannot be called again.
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

public class VourchersAdapter$VourcherViewHolder_ViewBinding<T extends VourchersAdapter.VourcherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VourchersAdapter$VourcherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when a lookup fails.
    target.vouchersImgUnuse = Utils.findRequiredViewAsType(source, R.id.vouchers_img_unuse, "field 'vouchersImgUnuse'", ImageView.class);
    target.vouchersTvPrice = Utils.findRequiredViewAsType(source, R.id.vouchers_tv_price, "field 'vouchersTvPrice'", TextView.class);
    target.vouchersTvDate = Utils.findRequiredViewAsType(source, R.id.vouchers_tv_date, "field 'vouchersTvDate'", TextView.class);
    target.vouchersTvType = Utils.findRequiredViewAsType(source, R.id.vouchers_tv_type, "field 'vouchersTvType'", TextView.class);
    target.vouchersTvMinprice = Utils.findRequiredViewAsType(source, R.id.vouchers_tv_minprice, "field 'vouchersTvMinprice'", TextView.class);
    target.vouchersTvMaxprice = Utils.findRequiredViewAsType(source, R.id.vouchers_tv_maxprice, "field 'vouchersTvMaxprice'", TextView.class);
    target.vouchersTvName = Utils.findRequiredViewAsType(source, R.id.vouchers_tv_name, "field 'vouchersTvName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Enforces the one-shot rule: the first unbind nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vouchersImgUnuse = null;
    target.vouchersTvPrice = null;
    target.vouchersTvDate = null;
    target.vouchersTvType = null;
    target.vouchersTvMinprice = null;
    target.vouchersTvMaxprice = null;
    target.vouchersTvName = null;

    this.target = null;
  }
}
