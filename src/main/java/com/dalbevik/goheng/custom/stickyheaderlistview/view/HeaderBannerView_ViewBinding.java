/*
 * ButterKnife binding for HeaderBannerView. It fills the banner pager, the indicator container and
 * the banner layout from source, and unbind nulls them again. Missing ids fail at construction.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class HeaderBannerView_ViewBinding<T extends HeaderBannerView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderBannerView_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist under source with the given type, or construction fails.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llIndexContainer = Utils.findRequiredViewAsType(source, R.id.ll_index_container, "field 'llIndexContainer'", LinearLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpBanner = null;
    target.llIndexContainer = null;
    target.rlBanner = null;

    this.target = null;
  }
}
