/*
 * Binds a MapModeActivity's views. The constructor looks up each id in the source view, casts it
 * to the declared type and stores it in the matching target field. Five clickable views also get a
 * debouncing click listener that forwards to target.onClick, and each is kept in a private field
 * so its listener can be removed later. unbind reverses all of this by nulling the target's
 * fields, removing those listeners and dropping the target, and a second unbind throws.
 */
package com.dalbevik.goheng.business.map_mode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dalbevik.goheng.R;

public class MapModeActivity_ViewBinding<T extends MapModeActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null state is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds a clickable view only so unbind can clear its listener; the four fields below follow the
   * same pattern.
   */
  private View view2131689723;

  private View view2131689724;

  private View view2131689725;

  private View view2131689736;

  private View view2131689728;

  @UiThread
  public MapModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent from the source,
    // and castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.mode_ll_back, "field 'mModeLlBack' and method 'onClick'");
    target.mModeLlBack = Utils.castView(view, R.id.mode_ll_back, "field 'mModeLlBack'", LinearLayout.class);
    view2131689723 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // released on the main thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_ll_mid, "field 'mModeLlMid' and method 'onClick'");
    target.mModeLlMid = Utils.castView(view, R.id.mode_ll_mid, "field 'mModeLlMid'", LinearLayout.class);
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_rl_menu, "field 'mModeLlMenu' and method 'onClick'");
    target.mModeLlMenu = Utils.castView(view, R.id.mode_rl_menu, "field 'mModeLlMenu'", RelativeLayout.class);
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and keep no extra reference,
    // since they have no listener to remove.
    target.mModeMapView = Utils.findRequiredViewAsType(source, R.id.mode_mapView, "field 'mModeMapView'", MapView.class);
    target.mModeTvName = Utils.findRequiredViewAsType(source, R.id.mode_tv_name, "field 'mModeTvName'", TextView.class);
    target.mModeRating = Utils.findRequiredViewAsType(source, R.id.mode_rating, "field 'mModeRating'", RatingBar.class);
    target.mModeTvScore = Utils.findRequiredViewAsType(source, R.id.mode_tv_score, "field 'mModeTvScore'", TextView.class);
    target.mModeTvLoc = Utils.findRequiredViewAsType(source, R.id.mode_tv_loc, "field 'mModeTvLoc'", TextView.class);
    target.mModeTvDistance = Utils.findRequiredViewAsType(source, R.id.mode_tv_distance, "field 'mModeTvDistance'", TextView.class);
    target.mModeTvPrice = Utils.findRequiredViewAsType(source, R.id.mode_tv_price, "field 'mModeTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mode_iv_dismiss, "field 'mModeIvDismiss' and method 'onClick'");
    target.mModeIvDismiss = Utils.castView(view, R.id.mode_iv_dismiss, "field 'mModeIvDismiss'", ImageView.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_rl_detail, "field 'mModeRlDetail' and method 'onClick'");
    target.mModeRlDetail = Utils.castView(view, R.id.mode_rl_detail, "field 'mModeRlDetail'", RelativeLayout.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityMapMode = Utils.findRequiredViewAsType(source, R.id.activity_map_mode, "field 'mActivityMapMode'", RelativeLayout.class);
    target.mModeTvMenuTopic = Utils.findRequiredViewAsType(source, R.id.mode_tv_menu_topic, "field 'mModeTvMenuTopic'", TextView.class);
    target.mModeLlStudioNameIcon = Utils.findRequiredViewAsType(source, R.id.mode_ll_studio_name_icon, "field 'mModeLlStudioNameIcon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the target reference is the only marker of the bound state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mModeLlBack = null;
    target.mModeLlMid = null;
    target.mModeLlMenu = null;
    target.mModeMapView = null;
    target.mModeTvName = null;
    target.mModeRating = null;
    target.mModeTvScore = null;
    target.mModeTvLoc = null;
    target.mModeTvDistance = null;
    target.mModeTvPrice = null;
    target.mModeIvDismiss = null;
    target.mModeRlDetail = null;
    target.mActivityMapMode = null;
    target.mModeTvMenuTopic = null;
    target.mModeLlStudioNameIcon = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click callbacks.
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;

    // Marks the bindings as cleared, so any further unbind fails the check above.
    this.target = null;
  }
}
