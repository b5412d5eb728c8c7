/*
 * Wires a sport-studio row's image and five text views into SportStudioViewHolder and releases
 * them on unbind, which may run only once. ButterKnife.bind, called from the holder's constructor,
 * locates this class by the holder's binary class name plus "_ViewBinding", so the two names must
 * stay matched.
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

public class SportStudioAdapter$SportStudioViewHolder_ViewBinding<T extends SportStudioAdapter.SportStudioViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SportStudioAdapter$SportStudioViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the source view and hold the named view type; otherwise construction
    // throws and the row cannot be built.
    target.sportStudioIvImg = Utils.findRequiredViewAsType(source, R.id.sport_studio_iv_img, "field 'sportStudioIvImg'", ImageView.class);
    target.sportStudioTvName = Utils.findRequiredViewAsType(source, R.id.sport_studio_tv_name, "field 'sportStudioTvName'", TextView.class);
    target.sportStudioTvAddress = Utils.findRequiredViewAsType(source, R.id.sport_studio_tv_address, "field 'sportStudioTvAddress'", TextView.class);
    target.sportStudioTvCount = Utils.findRequiredViewAsType(source, R.id.sport_studio_tv_count, "field 'sportStudioTvCount'", TextView.class);
    target.sportStudioTvMoney = Utils.findRequiredViewAsType(source, R.id.sport_studio_tv_money, "field 'sportStudioTvMoney'", TextView.class);
    target.sportStudioTvPrice = Utils.findRequiredViewAsType(source, R.id.sport_studio_tv_price, "field 'sportStudioTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views. target is cleared
    // last, so a repeat call fails at the check above.
    target.sportStudioIvImg = null;
    target.sportStudioTvName = null;
    target.sportStudioTvAddress = null;
    target.sportStudioTvCount = null;
    target.sportStudioTvMoney = null;
    target.sportStudioTvPrice = null;

    this.target = null;
  }
}
