/*
 * Connects ProductionAddrActivity to its layout. The constructor finds each required view in
 * source by id, casts it to the field's type and stores it in the activity. It also hooks the
 * address row and the pay button to the activity's onClick. unbind reverses this by clearing every
 * field and both click listeners, and it can run only once per instance.
 */
package com.dalbevik.goheng.business.production_addr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class ProductionAddrActivity_ViewBinding<T extends ProductionAddrActivity> implements Unbinder {
  protected T target;

  /**
   * view2131689791 and view2131689801 keep the two clickable views so unbind can detach their
   * listeners.
   */
  private View view2131689791;

  private View view2131689801;

  @UiThread
  public ProductionAddrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.paNameTv = Utils.findRequiredViewAsType(source, R.id.pa_name_tv, "field 'paNameTv'", TextView.class);
    target.paPhoneTv = Utils.findRequiredViewAsType(source, R.id.pa_phone_tv, "field 'paPhoneTv'", TextView.class);
    target.paLocTv = Utils.findRequiredViewAsType(source, R.id.pa_loc_tv, "field 'paLocTv'", TextView.class);
    // The address row is both a field and a click source, so it is looked up once and reused for
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.pa_addr_rl, "field 'paAddrRl' and method 'onClick'");
    target.paAddrRl = Utils.castView(view, R.id.pa_addr_rl, "field 'paAddrRl'", RelativeLayout.class);
    view2131689791 = view;
    // Taps pass through a DebouncingOnClickListener before reaching target.onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paPnameTv = Utils.findRequiredViewAsType(source, R.id.pa_pname_tv, "field 'paPnameTv'", TextView.class);
    target.paSpecTv = Utils.findRequiredViewAsType(source, R.id.pa_spec_tv, "field 'paSpecTv'", TextView.class);
    target.paCountTv = Utils.findRequiredViewAsType(source, R.id.pa_count_tv, "field 'paCountTv'", TextView.class);
    target.paPriceTv = Utils.findRequiredViewAsType(source, R.id.pa_price_tv, "field 'paPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pa_pay_tv, "field 'paPayTv' and method 'onClick'");
    target.paPayTv = Utils.castView(view, R.id.pa_pay_tv, "field 'paPayTv'", TextView.class);
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityProductionAddr = Utils.findRequiredViewAsType(source, R.id.activity_production_addr, "field 'activityProductionAddr'", RelativeLayout.class);
    target.paNewaddrTv = Utils.findRequiredViewAsType(source, R.id.pa_newaddr_tv, "field 'paNewaddrTv'", TextView.class);
    target.paAddrLl = Utils.findRequiredViewAsType(source, R.id.pa_addr_ll, "field 'paAddrLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paNameTv = null;
    target.paPhoneTv = null;
    target.paLocTv = null;
    target.paAddrRl = null;
    target.paPnameTv = null;
    target.paSpecTv = null;
    target.paCountTv = null;
    target.paPriceTv = null;
    target.paPayTv = null;
    target.activityProductionAddr = null;
    target.paNewaddrTv = null;
    target.paAddrLl = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which reference target.
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;

    this.target = null;
  }
}
