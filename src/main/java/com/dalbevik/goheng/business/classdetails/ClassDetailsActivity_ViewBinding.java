/*
 * Binds the views of the class-details screen to fields of the target activity and routes clicks
 * on six views to the target's single onClick method. The constructor looks up each view by id
 * under the source view and assigns it to the target's field. For each clickable view it attaches
 * a debounced listener and keeps its own reference to that view. unbind undoes all of this: it
 * clears the target fields, removes the listeners and drops the references. It can run only once
 * per binding.
 */
package com.dalbevik.goheng.business.classdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * T is bound to ClassDetailsActivity so the constructor can write that activity's view fields and
 * call its onClick.
 */
public class ClassDetailsActivity_ViewBinding<T extends ClassDetailsActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind treats null as "already unbound" and throws.
   */
  protected T target;

  /**
   * This and the next five view fields keep each clickable view so unbind can remove its listener,
   * even for views that have no field on the target.
   */
  private View view2131689660;

  private View view2131689655;

  private View view2131689657;

  private View view2131689651;

  private View view2131689652;

  private View view2131689667;

  /**
   * Must run on the UI thread after the target's layout is in place. Each lookup fails if its id
   * is missing under source, and the description string names the field or method for that error.
   */
  @UiThread
  public ClassDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because it is needed for both the field and
    // the listener.
    View view;
    // Assigned to the target without a cast, unlike the LinearLayout rows below.
    view = Utils.findRequiredView(source, R.id.classdetails_lin_studioname, "field 'classdetailsLinStudioname' and method 'onClick'");
    target.classdetailsLinStudioname = view;
    view2131689660 = view;
    // The debouncing listener drops a second click that arrives before its posted re-enable runs,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classdetailsIvAvatar = Utils.findRequiredViewAsType(source, R.id.classdetails_iv_avatar, "field 'classdetailsIvAvatar'", ImageView.class);
    target.classdetailsTvName = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_name, "field 'classdetailsTvName'", TextView.class);
    target.classdetailsTvContant = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_contant, "field 'classdetailsTvContant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classdetails_ll_contant, "field 'classdetailsLlContant' and method 'onClick'");
    // castView checks that the view found above is a LinearLayout before storing it, and the same
    // instance is kept for listener removal.
    target.classdetailsLlContant = Utils.castView(view, R.id.classdetails_ll_contant, "field 'classdetailsLlContant'", LinearLayout.class);
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classdetailsTvContantAll = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_contant_all, "field 'classdetailsTvContantAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classdetails_ll_contant_all, "field 'classdetailsLlContantAll' and method 'onClick'");
    target.classdetailsLlContantAll = Utils.castView(view, R.id.classdetails_ll_contant_all, "field 'classdetailsLlContantAll'", LinearLayout.class);
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classdetailsTvTime = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_time, "field 'classdetailsTvTime'", TextView.class);
    target.classdetailsTvStudioname = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_studioname, "field 'classdetailsTvStudioname'", TextView.class);
    target.classdetailsTvAddress = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_address, "field 'classdetailsTvAddress'", TextView.class);
    target.classdetailsRvUserlist = Utils.findRequiredViewAsType(source, R.id.classdetails_rv_userlist, "field 'classdetailsRvUserlist'", RecyclerView.class);
    target.classdetailsTvClasspresent = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_classpresent, "field 'classdetailsTvClasspresent'", TextView.class);
    target.classdetailsTvClassnote = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_classnote, "field 'classdetailsTvClassnote'", TextView.class);
    target.classdetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.classdetails_tv_price, "field 'classdetailsTvPrice'", TextView.class);
    target.classdetailsRpvBanner = Utils.findRequiredViewAsType(source, R.id.classdetails_rpv_banner, "field 'classdetailsRpvBanner'", RollPagerView.class);
    // The back, share and req views only get click handling: no target field is set, so the
    // private field is their only reference here.
    view = Utils.findRequiredView(source, R.id.classdetails_iv_back, "method 'onClick'");
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classdetails_iv_share, "method 'onClick'");
    view2131689652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classdetails_tv_req, "method 'onClick'");
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields first, then the listeners, and clears target last, so a second call hits the
   * null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classdetailsLinStudioname = null;
    target.classdetailsIvAvatar = null;
    target.classdetailsTvName = null;
    target.classdetailsTvContant = null;
    target.classdetailsLlContant = null;
    target.classdetailsTvContantAll = null;
    target.classdetailsLlContantAll = null;
    target.classdetailsTvTime = null;
    target.classdetailsTvStudioname = null;
    target.classdetailsTvAddress = null;
    target.classdetailsRvUserlist = null;
    target.classdetailsTvClasspresent = null;
    target.classdetailsTvClassnote = null;
    target.classdetailsTvPrice = null;
    target.classdetailsRpvBanner = null;

    // Removing each listener also drops the anonymous class's captured reference to the target.
    view2131689660.setOnClickListener(null);
    view2131689660 = null;
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;

    this.target = null;
  }
}
