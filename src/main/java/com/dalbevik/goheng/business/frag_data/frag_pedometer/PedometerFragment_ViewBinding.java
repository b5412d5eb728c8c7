/*
 * Connects the pedometer fragment's view fields to the views of an inflated layout, and
 * disconnects them again. The constructor looks up each id in source and fails when a view is
 * missing or has the wrong type, naming the field in the error. unbind nulls the same fields and
 * then the stored target.
 */
package com.dalbevik.goheng.business.frag_data.frag_pedometer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class PedometerFragment_ViewBinding<T extends PedometerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PedometerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the layout, the constructor throws here
    // instead of leaving a null field for later code.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.imgSportWeather = Utils.findRequiredViewAsType(source, R.id.img_sport_weather, "field 'imgSportWeather'", ImageView.class);
    target.txtSportWeather = Utils.findRequiredViewAsType(source, R.id.txt_sport_weather, "field 'txtSportWeather'", TextView.class);
    target.txtSportTemp = Utils.findRequiredViewAsType(source, R.id.txt_sport_temp, "field 'txtSportTemp'", TextView.class);
    target.txtSportTime = Utils.findRequiredViewAsType(source, R.id.txt_sport_time, "field 'txtSportTime'", TextView.class);
    target.txtSporWeekTime = Utils.findRequiredViewAsType(source, R.id.txt_sport_weektime, "field 'txtSporWeekTime'", TextView.class);
    target.txtSportRank = Utils.findRequiredViewAsType(source, R.id.txt_sport_rank, "field 'txtSportRank'", TextView.class);
    target.pedometerSwipe = Utils.findRequiredViewAsType(source, R.id.pedometer_swipe, "field 'pedometerSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeTarget = null;
    target.imgSportWeather = null;
    target.txtSportWeather = null;
    target.txtSportTemp = null;
    target.txtSportTime = null;
    target.txtSporWeekTime = null;
    target.txtSportRank = null;
    target.pedometerSwipe = null;

    // Dropping target releases the fragment and arms the check above.
    this.target = null;
  }
}
