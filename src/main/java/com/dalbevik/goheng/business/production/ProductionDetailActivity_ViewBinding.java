/*
 * Connects ProductionDetailActivity's annotated fields to views under a given root view and routes
 * taps on the buy view to the activity's onClick. The constructor does all the lookups and fails
 * if a required view is missing or has the wrong type. unbind reverses the work: it nulls every
 * field, removes the click listener and drops the target. It can succeed only once.
 */
package com.dalbevik.goheng.business.production;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.jude.rollviewpager.RollPagerView;

public class ProductionDetailActivity_ViewBinding<T extends ProductionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the buy view so unbind can remove its click listener.
   */
  private View view2131689809;

  @UiThread
  public ProductionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source, and the quoted field description
    // appears in the exception message.
    target.pdVp = Utils.findRequiredViewAsType(source, R.id.pd_vp, "field 'pdVp'", RollPagerView.class);
    target.pdNameTv = Utils.findRequiredViewAsType(source, R.id.pd_name_tv, "field 'pdNameTv'", TextView.class);
    target.pdSummaryTv = Utils.findRequiredViewAsType(source, R.id.pd_summary_tv, "field 'pdSummaryTv'", TextView.class);
    target.pdCountTv = Utils.findRequiredViewAsType(source, R.id.pd_count_tv, "field 'pdCountTv'", TextView.class);
    target.pdPriceTv = Utils.findRequiredViewAsType(source, R.id.pd_price_tv, "field 'pdPriceTv'", TextView.class);
    target.pdWebview = Utils.findRequiredViewAsType(source, R.id.pd_webview, "field 'pdWebview'", WebView.class);
    // Found first as a plain View so the same object serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.pd_buy_tv, "field 'pdBuyTv' and method 'onClick'");
    target.pdBuyTv = Utils.castView(view, R.id.pd_buy_tv, "field 'pdBuyTv'", TextView.class);
    view2131689809 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so quick double taps send a single spec request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.activityProductionDetail = Utils.findRequiredViewAsType(source, R.id.activity_production_detail, "field 'activityProductionDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pdVp = null;
    target.pdNameTv = null;
    target.pdSummaryTv = null;
    target.pdCountTv = null;
    target.pdPriceTv = null;
    target.pdWebview = null;
    target.pdBuyTv = null;
    target.activityProductionDetail = null;

    // Removing the listener also drops its reference to the activity through target.
    view2131689809.setOnClickListener(null);
    view2131689809 = null;
    this.target = null;
  }
}
