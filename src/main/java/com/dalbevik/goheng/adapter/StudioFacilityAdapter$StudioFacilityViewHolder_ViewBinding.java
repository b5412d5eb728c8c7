/*
 * Binds and unbinds the image and name views of one facility card on a
 * StudioFacilityAdapter.StudioFacilityViewHolder. The constructor finds both views by id in the
 * card view and throws if either is missing or has the wrong type. unbind nulls both fields and
 * the target, and a second unbind throws.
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

public class StudioFacilityAdapter$StudioFacilityViewHolder_ViewBinding<T extends StudioFacilityAdapter.StudioFacilityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudioFacilityAdapter$StudioFacilityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.facilityIvImg = Utils.findRequiredViewAsType(source, R.id.facility_iv_img, "field 'facilityIvImg'", ImageView.class);
    target.facilityTvName = Utils.findRequiredViewAsType(source, R.id.facility_tv_name, "field 'facilityTvName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.facilityIvImg = null;
    target.facilityTvName = null;

    this.target = null;
  }
}
