/*
 * Wires the five views of one coach card into a StudioCoachAdapter.StudioFacilityViewHolder and
 * clears them again. The constructor looks up each view by id in the card's root view and casts it
 * to the expected widget type. unbind later nulls those same fields and the stored target, so it
 * can run only once per binding.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class StudioCoachAdapter$StudioFacilityViewHolder_ViewBinding<T extends StudioCoachAdapter.StudioFacilityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudioCoachAdapter$StudioFacilityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the layout or the view has another
    // type. The quoted field name is used only in that error message.
    target.mScIvImg = Utils.findRequiredViewAsType(source, R.id.sc_iv_img, "field 'mScIvImg'", ImageView.class);
    target.mScTvName = Utils.findRequiredViewAsType(source, R.id.sc_tv_name, "field 'mScTvName'", TextView.class);
    target.mScTvTag1 = Utils.findRequiredViewAsType(source, R.id.sc_tv_tag1, "field 'mScTvTag1'", TextView.class);
    target.mScTvTag2 = Utils.findRequiredViewAsType(source, R.id.sc_tv_tag2, "field 'mScTvTag2'", TextView.class);
    target.mScRatingRank = Utils.findRequiredViewAsType(source, R.id.sc_rating_rank, "field 'mScRatingRank'", RatingBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, because the first call nulled target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScIvImg = null;
    target.mScTvName = null;
    target.mScTvTag1 = null;
    target.mScTvTag2 = null;
    target.mScRatingRank = null;

    this.target = null;
  }
}
