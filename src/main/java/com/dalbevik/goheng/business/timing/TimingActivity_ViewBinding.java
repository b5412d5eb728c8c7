/*
 * Binds the five annotated views of TimingActivity from a root view and clears them again. The
 * constructor looks up each id and requires the view to be of the declared type; unbind nulls the
 * same fields and drops the target.
 */
package com.dalbevik.goheng.business.timing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.switchbutton.SlideButton;

public class TimingActivity_ViewBinding<T extends TimingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TimingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.timgingThTv = Utils.findRequiredViewAsType(source, R.id.timging_th_tv, "field 'timgingThTv'", TextView.class);
    target.timgingTmTv = Utils.findRequiredViewAsType(source, R.id.timging_tm_tv, "field 'timgingTmTv'", TextView.class);
    target.timgingTsTv = Utils.findRequiredViewAsType(source, R.id.timging_ts_tv, "field 'timgingTsTv'", TextView.class);
    target.timingRankTv = Utils.findRequiredViewAsType(source, R.id.timing_rank_tv, "field 'timingRankTv'", TextView.class);
    target.timingSlide = Utils.findRequiredViewAsType(source, R.id.timing_slide, "field 'timingSlide'", SlideButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timgingThTv = null;
    target.timgingTmTv = null;
    target.timgingTsTv = null;
    target.timingRankTv = null;
    target.timingSlide = null;

    this.target = null;
  }
}
