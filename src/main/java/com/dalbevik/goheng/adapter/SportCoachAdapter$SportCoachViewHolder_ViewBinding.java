/*
 * Wires a sport-coach grid cell's five views into SportCoachViewHolder and clears them on unbind;
 * ButterKnife.bind locates this class through the holder's binary class name.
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

public class SportCoachAdapter$SportCoachViewHolder_ViewBinding<T extends SportCoachAdapter.SportCoachViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SportCoachAdapter$SportCoachViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // vContent is looked up with no type check because the holder declares it as a plain View. The
    // other four are cast to ImageView or TextView and throw if the view has another type or the
    // id is missing.
    target.vContent = Utils.findRequiredView(source, R.id.vContent, "field 'vContent'");
    target.sportCoachIvImg = Utils.findRequiredViewAsType(source, R.id.sport_coach_iv_img, "field 'sportCoachIvImg'", ImageView.class);
    target.sportCoachTvDistance = Utils.findRequiredViewAsType(source, R.id.sport_coach_tv_distance, "field 'sportCoachTvDistance'", TextView.class);
    target.sportCoachTvName = Utils.findRequiredViewAsType(source, R.id.sport_coach_tv_name, "field 'sportCoachTvName'", TextView.class);
    // The field named for a year is bound to the sport_coach_tv_time id.
    target.sportCoachTvYear = Utils.findRequiredViewAsType(source, R.id.sport_coach_tv_time, "field 'sportCoachTvYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vContent = null;
    target.sportCoachIvImg = null;
    target.sportCoachTvDistance = null;
    target.sportCoachTvName = null;
    target.sportCoachTvYear = null;

    this.target = null;
  }
}
