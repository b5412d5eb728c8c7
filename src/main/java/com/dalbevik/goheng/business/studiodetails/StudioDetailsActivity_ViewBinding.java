/*
 * Connects StudioDetailsActivity's annotated fields to views in a given hierarchy and sends six
 * views' clicks to target.onClick, then undoes both in unbind. The constructor looks up each id
 * with findRequiredView or findRequiredViewAsType, which throw if the id is absent or the view has
 * the wrong type. It assigns each found view to the matching activity field. For clickable ids it
 * also keeps the view in a private field, so unbind can later detach its listener. Every listener
 * is a DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.dalbevik.goheng.business.studiodetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.MyListView;
import com.jude.rollviewpager.RollPagerView;

public class StudioDetailsActivity_ViewBinding<T extends StudioDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which also marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * The six view fields exist only so unbind can remove the click listeners it attached.
   */
  private View viewLinAddress;

  private View viewLinPhone;

  private View viewContact;

  private View viewBack;

  private View viewShare;

  private View viewCode;

  @UiThread
  public StudioDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.studioDetailsRvFacility = Utils.findRequiredViewAsType(source, R.id.studio_details_rv_facility, "field 'studioDetailsRvFacility'", RecyclerView.class);
    // The address and phone rows are both activity fields and click sources, so the same found
    // view is stored twice and given a listener.
    view = Utils.findRequiredView(source, R.id.studio_detail_lin_address, "field 'studioDetailLinAddress' and method 'onClick'");
    target.studioDetailLinAddress = view;
    viewLinAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studio_detail_lin_phone, "field 'studioDetailLinPhone' and method 'onClick'");
    target.studioDetailLinPhone = view;
    viewLinPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: these get a field but no click listener.
    target.studioDetailsTvName = Utils.findRequiredViewAsType(source, R.id.studio_details_tv_name, "field 'studioDetailsTvName'", TextView.class);
    target.studioDetailsTvAddress = Utils.findRequiredViewAsType(source, R.id.studio_details_tv_address, "field 'studioDetailsTvAddress'", TextView.class);
    target.studioDetailsTvPhone = Utils.findRequiredViewAsType(source, R.id.studio_details_tv_phone, "field 'studioDetailsTvPhone'", TextView.class);
    target.studioDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.studio_details_tv_time, "field 'studioDetailsTvTime'", TextView.class);
    target.studioDetailsTvIntroduction = Utils.findRequiredViewAsType(source, R.id.studio_details_tv_introduction, "field 'studioDetailsTvIntroduction'", TextView.class);
    target.studioDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.studio_details_tv_price, "field 'studioDetailsTvPrice'", TextView.class);
    target.studioDetailsRpvBanner = Utils.findRequiredViewAsType(source, R.id.studio_details_rpv_banner, "field 'studioDetailsRpvBanner'", RollPagerView.class);
    target.mStudioDetailsRvCoach = Utils.findRequiredViewAsType(source, R.id.studio_details_rv_coach, "field 'mStudioDetailsRvCoach'", RecyclerView.class);
    target.mStudioDetailsLvComment = Utils.findRequiredViewAsType(source, R.id.studio_details_lv_comment, "field 'mStudioDetailsLvComment'", MyListView.class);
    target.mStudioDetailsRating = Utils.findRequiredViewAsType(source, R.id.studio_details_rating, "field 'mStudioDetailsRating'", RatingBar.class);
    target.mStudioDetailsTvRank = Utils.findRequiredViewAsType(source, R.id.studio_details_tv_rank, "field 'mStudioDetailsTvRank'", TextView.class);
    // The contact button is first found as a plain View. castView then checks that it is a
    // TextView for the field, and the untyped view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.studio_details_tv_contact, "field 'mStudioDetailsTvContact' and method 'onClick'");
    target.mStudioDetailsTvContact = Utils.castView(view, R.id.studio_details_tv_contact, "field 'mStudioDetailsTvContact'", TextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, share and code take clicks only; the activity has no field for them, so they are
    // stored only in this binding.
    view = Utils.findRequiredView(source, R.id.studio_details_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studio_details_iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studio_details_ll_code, "method 'onClick'");
    viewCode = view;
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
    // Guards against unbinding twice: target becomes null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to views of the bound hierarchy.
    target.studioDetailsRvFacility = null;
    target.studioDetailLinAddress = null;
    target.studioDetailLinPhone = null;
    target.studioDetailsTvName = null;
    target.studioDetailsTvAddress = null;
    target.studioDetailsTvPhone = null;
    target.studioDetailsTvTime = null;
    target.studioDetailsTvIntroduction = null;
    target.studioDetailsTvPrice = null;
    target.studioDetailsRpvBanner = null;
    target.mStudioDetailsRvCoach = null;
    target.mStudioDetailsLvComment = null;
    target.mStudioDetailsRating = null;
    target.mStudioDetailsTvRank = null;
    target.mStudioDetailsTvContact = null;

    // Each listener holds the target, so removing them keeps the views from keeping the activity
    // reachable; each field is then nulled as well.
    viewLinAddress.setOnClickListener(null);
    viewLinAddress = null;
    viewLinPhone.setOnClickListener(null);
    viewLinPhone = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCode.setOnClickListener(null);
    viewCode = null;

    // Marks the binding as cleared, which makes a later unbind call throw.
    this.target = null;
  }
}
