/*
 * Binds ScaleFragment's view fields to views in its layout, in the style of a ButterKnife view
 * binding. The constructor looks up each id in the source view and assigns it to the matching
 * field of the target. unbind sets those same fields back to null and clears the target, so it may
 * be called only once. Each field listed here must stay non-private in ScaleFragment, because the
 * binding writes it directly.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * The type parameter lets a subclass of ScaleFragment reuse this binding.
 */
public class ScaleFragment_ViewBinding<T extends ScaleFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view tree.
   */
  @UiThread
  public ScaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.scaleVp = Utils.findRequiredViewAsType(source, R.id.scale_vp, "field 'scaleVp'", ViewPager.class);
    target.scaleWeightRb = Utils.findRequiredViewAsType(source, R.id.scale_weight_rb, "field 'scaleWeightRb'", RadioButton.class);
    target.scaleFatRb = Utils.findRequiredViewAsType(source, R.id.scale_fat_rb, "field 'scaleFatRb'", RadioButton.class);
    target.scaleRg = Utils.findRequiredViewAsType(source, R.id.scale_rg, "field 'scaleRg'", RadioGroup.class);
    target.scaleMuscleRb = Utils.findRequiredViewAsType(source, R.id.scale_muscle_rb, "field 'scaleMuscleRb'", RadioButton.class);
    target.scaleAvatarImg = Utils.findRequiredViewAsType(source, R.id.scale_avatar_img, "field 'scaleAvatarImg'", ImageView.class);
    target.scaleScanImg = Utils.findRequiredViewAsType(source, R.id.scale_scan_img, "field 'scaleScanImg'", ImageView.class);
    target.scaleBluetoothTv = Utils.findRequiredViewAsType(source, R.id.scale_bluetooth_tv, "field 'scaleBluetoothTv'", TextView.class);
    target.scalePointerImg = Utils.findRequiredViewAsType(source, R.id.scale_pointer_img, "field 'scalePointerImg'", ImageView.class);
    target.scaleScoreTv = Utils.findRequiredViewAsType(source, R.id.scale_score_tv, "field 'scaleScoreTv'", TextView.class);
    target.scaleWeightTv = Utils.findRequiredViewAsType(source, R.id.scale_weight_tv, "field 'scaleWeightTv'", TextView.class);
    target.scaleWeightImg = Utils.findRequiredViewAsType(source, R.id.scale_weight_img, "field 'scaleWeightImg'", ImageView.class);
    target.scaleFatTv = Utils.findRequiredViewAsType(source, R.id.scale_fat_tv, "field 'scaleFatTv'", TextView.class);
    target.scaleFatImg = Utils.findRequiredViewAsType(source, R.id.scale_fat_img, "field 'scaleFatImg'", ImageView.class);
    target.scaleMuscleTv = Utils.findRequiredViewAsType(source, R.id.scale_muscle_tv, "field 'scaleMuscleTv'", TextView.class);
    target.scaleMuscleImg = Utils.findRequiredViewAsType(source, R.id.scale_muscle_img, "field 'scaleMuscleImg'", ImageView.class);
    target.sportAplAppbar = Utils.findRequiredViewAsType(source, R.id.sport_apl_appbar, "field 'sportAplAppbar'", AppBarLayout.class);
    target.coor = Utils.findRequiredViewAsType(source, R.id.coor, "field 'coor'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each bound field so the fragment keeps no views after its layout is destroyed.
    target.scaleVp = null;
    target.scaleWeightRb = null;
    target.scaleFatRb = null;
    target.scaleRg = null;
    target.scaleMuscleRb = null;
    target.scaleAvatarImg = null;
    target.scaleScanImg = null;
    target.scaleBluetoothTv = null;
    target.scalePointerImg = null;
    target.scaleScoreTv = null;
    target.scaleWeightTv = null;
    target.scaleWeightImg = null;
    target.scaleFatTv = null;
    target.scaleFatImg = null;
    target.scaleMuscleTv = null;
    target.scaleMuscleImg = null;
    target.sportAplAppbar = null;
    target.coor = null;

    // Marks the binding as used so a repeated call is caught by the check above.
    this.target = null;
  }
}
