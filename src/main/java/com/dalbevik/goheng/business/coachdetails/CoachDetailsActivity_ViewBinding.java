/*
 * Connects CoachDetailsActivity's annotated fields and its onClick handler to the views under a
 * given root view, and undoes that on unbind. The constructor looks up each required view by id,
 * casts it to the field's type, and wires a debouncing click listener to the three clickable
 * views, keeping those views in fields so unbind can detach the listeners. unbind clears every
 * bound field on the activity and each listener, then drops the target, so it may run only once.
 */
package com.dalbevik.goheng.business.coachdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.MyGridView;
import com.jude.rollviewpager.RollPagerView;

import me.gujun.android.taggroup.TagGroup;

public class CoachDetailsActivity_ViewBinding<T extends CoachDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills and later clears.
   */
  protected T target;

  /**
   * Views held only so unbind can remove their click listeners.
   */
  private View view2131689677;

  private View view2131689639;

  private View view2131689681;

  @UiThread
  public CoachDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.coachDetailsTgTag = Utils.findRequiredViewAsType(source, R.id.coach_details_tg_tag, "field 'coachDetailsTgTag'", TagGroup.class);
    target.coachDetailsRvClass = Utils.findRequiredViewAsType(source, R.id.coach_details_rv_class, "field 'coachDetailsRvClass'", MyGridView.class);
    target.coachDetailsRvHonor = Utils.findRequiredViewAsType(source, R.id.coach_details_rv_honor, "field 'coachDetailsRvHonor'", RecyclerView.class);
    target.coachDetailsIvAvatar = Utils.findRequiredViewAsType(source, R.id.coach_details_iv_avatar, "field 'coachDetailsIvAvatar'", ImageView.class);
    target.coachDetailsTvName = Utils.findRequiredViewAsType(source, R.id.coach_details_tv_name, "field 'coachDetailsTvName'", TextView.class);
    target.coachDetailsTvWorktime = Utils.findRequiredViewAsType(source, R.id.coach_details_tv_worktime, "field 'coachDetailsTvWorktime'", TextView.class);
    // The studio label is both a bound field and a click target, so it is found once, cast
    // separately, and given a listener; a missing view throws here instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.coach_details_tv_studio, "field 'coachDetailsTvStudio' and method 'onClick'");
    target.coachDetailsTvStudio = Utils.castView(view, R.id.coach_details_tv_studio, "field 'coachDetailsTvStudio'", TextView.class);
    view2131689681 = view;
    // Each listener forwards to the activity's single onClick, which branches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coachDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.coach_details_tv_price, "field 'coachDetailsTvPrice'", TextView.class);
    target.coachDetailsTvIntroduction = Utils.findRequiredViewAsType(source, R.id.coach_details_tv_introduction, "field 'coachDetailsTvIntroduction'", TextView.class);
    target.coachDetailsRpvBanner = Utils.findRequiredViewAsType(source, R.id.coach_details_rpv_banner, "field 'coachDetailsRpvBanner'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.coach_details_ll_reservation, "method 'onClick'");
    view2131689639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_details_iv_back, "method 'onClick'");
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coachDetailsTgTag = null;
    target.coachDetailsRvClass = null;
    target.coachDetailsRvHonor = null;
    target.coachDetailsIvAvatar = null;
    target.coachDetailsTvName = null;
    target.coachDetailsTvWorktime = null;
    target.coachDetailsTvStudio = null;
    target.coachDetailsTvPrice = null;
    target.coachDetailsTvIntroduction = null;
    target.coachDetailsRpvBanner = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689639.setOnClickListener(null);
    view2131689639 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;

    this.target = null;
  }
}
