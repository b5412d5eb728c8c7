/*
 * Connects SportFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in the source view, casts it to the field's type and stores
 * it on the fragment. It then attaches debouncing click listeners to the QR-code and search views
 * that forward to the fragment's onClick. References to those two views are kept so that unbind
 * can detach the listeners later. unbind clears every field, then the listeners, then its own
 * target; a second call throws.
 */
package com.dalbevik.goheng.business.frag_sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.CustomViewPager;
import com.jude.rollviewpager.RollPagerView;

public class SportFragment_ViewBinding<T extends SportFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the sport_iv_code view.
   */
  private View view2131690157;

  /**
   * Kept only so that unbind can remove the click listener from the sport_tv_search view.
   */
  private View view2131690158;

  /**
   * findRequiredView fails with a message naming the field or method if an id is missing from the
   * layout, and castView fails if the found view is not of the field's type.
   */
  @UiThread
  public SportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sport_ctl_title, "field 'sportCtlTitle'");
    target.sportCtlTitle = Utils.castView(view, R.id.sport_ctl_title, "field 'sportCtlTitle'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.sport_apl_appbar, "field 'sportAplAppbar'");
    target.sportAplAppbar = Utils.castView(view, R.id.sport_apl_appbar, "field 'sportAplAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.sport_rg_title, "field 'sportRgTitle'");
    target.sportRgTitle = Utils.castView(view, R.id.sport_rg_title, "field 'sportRgTitle'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.sport_v_view, "field 'sportVView'");
    // The field is declared as a plain View, so no cast is needed.
    target.sportVView = view;
    view = Utils.findRequiredView(source, R.id.sport_tb_toolbar, "field 'sportTbToolbar'");
    target.sportTbToolbar = Utils.castView(view, R.id.sport_tb_toolbar, "field 'sportTbToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sport_vp_viewpage, "field 'sportVpViewpage'");
    target.sportVpViewpage = Utils.castView(view, R.id.sport_vp_viewpage, "field 'sportVpViewpage'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_nav_fitness, "field 'sportRbNavFitness'");
    target.sportRbNavFitness = Utils.castView(view, R.id.sport_rb_nav_fitness, "field 'sportRbNavFitness'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_nav_badminton, "field 'sportRbNavBadminton'");
    target.sportRbNavBadminton = Utils.castView(view, R.id.sport_rb_nav_badminton, "field 'sportRbNavBadminton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_nav_basketball, "field 'sportRbNavBasketball'");
    target.sportRbNavBasketball = Utils.castView(view, R.id.sport_rb_nav_basketball, "field 'sportRbNavBasketball'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_nav_coach, "field 'sportRbNavCoach'");
    target.sportRbNavCoach = Utils.castView(view, R.id.sport_rb_nav_coach, "field 'sportRbNavCoach'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rg_nav, "field 'sportRgNav'");
    target.sportRgNav = Utils.castView(view, R.id.sport_rg_nav, "field 'sportRgNav'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_title_fitness, "field 'sportRbTitleFitness'");
    target.sportRbTitleFitness = Utils.castView(view, R.id.sport_rb_title_fitness, "field 'sportRbTitleFitness'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_title_coach, "field 'sportRbTitleCoach'");
    target.sportRbTitleCoach = Utils.castView(view, R.id.sport_rb_title_coach, "field 'sportRbTitleCoach'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_title_basketball, "field 'sportRbTitleBasketball'");
    target.sportRbTitleBasketball = Utils.castView(view, R.id.sport_rb_title_basketball, "field 'sportRbTitleBasketball'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rb_title_badminton, "field 'sportRbTitleBadminton'");
    target.sportRbTitleBadminton = Utils.castView(view, R.id.sport_rb_title_badminton, "field 'sportRbTitleBadminton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sport_rpv_banner, "field 'sportRpvBanner'");
    target.sportRpvBanner = Utils.castView(view, R.id.sport_rpv_banner, "field 'sportRpvBanner'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.sport_iv_code, "method 'onClick'");
    view2131690157 = view;
    // ButterKnife's debouncing listener ignores further clicks, on this view and the search view,
    // until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_tv_search, "method 'onClick'");
    view2131690158 = view;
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
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sportCtlTitle = null;
    target.sportAplAppbar = null;
    target.sportRgTitle = null;
    target.sportVView = null;
    target.sportTbToolbar = null;
    target.sportVpViewpage = null;
    target.sportRbNavFitness = null;
    target.sportRbNavBadminton = null;
    target.sportRbNavBasketball = null;
    target.sportRbNavCoach = null;
    target.sportRgNav = null;
    target.sportRbTitleFitness = null;
    target.sportRbTitleCoach = null;
    target.sportRbTitleBasketball = null;
    target.sportRbTitleBadminton = null;
    target.sportRpvBanner = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer reach it.
    view2131690157.setOnClickListener(null);
    view2131690157 = null;
    view2131690158.setOnClickListener(null);
    view2131690158 = null;

    this.target = null;
  }
}
