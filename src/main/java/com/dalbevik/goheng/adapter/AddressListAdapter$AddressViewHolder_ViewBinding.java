/*
 * Binds the six views of an address row to the fields of an AddressViewHolder and releases them.
 * The constructor finds each view by id under the row's root view and assigns it to the target.
 * Four views are TextViews or ImageViews, and one is the LinearLayout that holds the row body.
 * unbind nulls every field and then the target, so the instance can release its bindings only
 * once.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class AddressListAdapter$AddressViewHolder_ViewBinding<T extends AddressListAdapter.AddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListAdapter$AddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws at bind time
    // instead of leaving a null field.
    target.addressItemTvDelete = Utils.findRequiredViewAsType(source, R.id.address_item_tv_delete, "field 'addressItemTvDelete'", TextView.class);
    target.addressItemIvChoose = Utils.findRequiredViewAsType(source, R.id.address_item_iv_choose, "field 'addressItemIvChoose'", ImageView.class);
    target.addressItemTvName = Utils.findRequiredViewAsType(source, R.id.address_item_tv_name, "field 'addressItemTvName'", TextView.class);
    target.addressItemTvAddress = Utils.findRequiredViewAsType(source, R.id.address_item_tv_address, "field 'addressItemTvAddress'", TextView.class);
    target.addressItemIvEdit = Utils.findRequiredViewAsType(source, R.id.address_item_iv_edit, "field 'addressItemIvEdit'", ImageView.class);
    target.addressItemLlLayout = Utils.findRequiredViewAsType(source, R.id.address_item_ll_layout, "field 'addressItemLlLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressItemTvDelete = null;
    target.addressItemIvChoose = null;
    target.addressItemTvName = null;
    target.addressItemTvAddress = null;
    target.addressItemIvEdit = null;
    target.addressItemLlLayout = null;

    this.target = null;
  }
}
