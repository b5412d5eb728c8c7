/*
 * Binds a MallFragment's view fields to the views in its inflated layout, and later releases them.
 * The constructor finds each view by id in the given root and stores it on the target. unbind
 * clears those same fields and drops the target, so it must run once, after binding.
 */
package com.dalbevik.goheng.business.frag_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MallFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the layout or, for typed lookups, the view has another class.
    target.mallBackLl = Utils.findRequiredViewAsType(source, R.id.mall_back_ll, "field 'mallBackLl'", LinearLayout.class);
    target.mallVp = Utils.findRequiredViewAsType(source, R.id.mall_vp, "field 'mallVp'", ViewPager.class);
    target.mallPreImg = Utils.findRequiredViewAsType(source, R.id.mall_pre_img, "field 'mallPreImg'", ImageView.class);
    target.mallNextImg = Utils.findRequiredViewAsType(source, R.id.mall_next_img, "field 'mallNextImg'", ImageView.class);
    // These three are bound as plain View, so only their presence is checked.
    target.mallIn1 = Utils.findRequiredView(source, R.id.mall_in1, "field 'mallIn1'");
    target.mallIn2 = Utils.findRequiredView(source, R.id.mall_in2, "field 'mallIn2'");
    target.mallIn3 = Utils.findRequiredView(source, R.id.mall_in3, "field 'mallIn3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mallBackLl = null;
    target.mallVp = null;
    target.mallPreImg = null;
    target.mallNextImg = null;
    target.mallIn1 = null;
    target.mallIn2 = null;
    target.mallIn3 = null;

    this.target = null;
  }
}
