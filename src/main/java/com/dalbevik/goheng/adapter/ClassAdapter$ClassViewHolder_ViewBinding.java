/*
 * Binds the six TextViews of a class row to ClassViewHolder and nulls them on unbind.
 * ButterKnife.bind in the holder finds this class by appending _ViewBinding to the holder's
 * runtime class name, then calls this constructor with the holder and its item view.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class ClassAdapter$ClassViewHolder_ViewBinding<T extends ClassAdapter.ClassViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassAdapter$ClassViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if adapter_class_item lacks the id or the view
    // there is not a TextView, so the layout must define all six.
    target.classItemTvTime = Utils.findRequiredViewAsType(source, R.id.class_item_tv_time, "field 'classItemTvTime'", TextView.class);
    target.classItemTvName = Utils.findRequiredViewAsType(source, R.id.class_item_tv_name, "field 'classItemTvName'", TextView.class);
    target.classItemTvAddress = Utils.findRequiredViewAsType(source, R.id.class_item_tv_address, "field 'classItemTvAddress'", TextView.class);
    target.classItemTvStar = Utils.findRequiredViewAsType(source, R.id.class_item_tv_star, "field 'classItemTvStar'", TextView.class);
    target.classItemTvPrice = Utils.findRequiredViewAsType(source, R.id.class_item_tv_price, "field 'classItemTvPrice'", TextView.class);
    target.classItemTvStatus = Utils.findRequiredViewAsType(source, R.id.class_item_tv_status, "field 'classItemTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target is already null; clearing the fields lets the recycled
    // holder drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classItemTvTime = null;
    target.classItemTvName = null;
    target.classItemTvAddress = null;
    target.classItemTvStar = null;
    target.classItemTvPrice = null;
    target.classItemTvStatus = null;

    this.target = null;
  }
}
