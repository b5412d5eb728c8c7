/*
 * Fills and clears the view fields of a TimingResultActivity. The constructor finds each id under
 * the source view and assigns it to the matching field, and it fails if any id is missing. unbind
 * sets the same fields back to null so the activity no longer holds its views. A second call to
 * unbind throws.
 */
package com.dalbevik.goheng.business.timingresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class TimingResultActivity_ViewBinding<T extends TimingResultActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public TimingResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // in that error.
    target.vRankContent = Utils.findRequiredView(source, R.id.vRankContent, "field 'vRankContent'");
    target.vResultFail = Utils.findRequiredView(source, R.id.vResultFail, "field 'vResultFail'");
    target.vResultSuccess = Utils.findRequiredView(source, R.id.vResultSuccess, "field 'vResultSuccess'");
    target.vTriangle = Utils.findRequiredView(source, R.id.vTriangle, "field 'vTriangle'");
    target.vBackHome = Utils.findRequiredView(source, R.id.vBackHome, "field 'vBackHome'");
    target.vShare = Utils.findRequiredView(source, R.id.vShare, "field 'vShare'");
    // The typed lookup also casts the found view, so a view of the wrong class fails here at bind
    // time rather than later where the field is used.
    target.imgUserAvar = Utils.findRequiredViewAsType(source, R.id.imgUserAvar, "field 'imgUserAvar'", ImageView.class);
    target.imgUserIsVIP = Utils.findRequiredViewAsType(source, R.id.imgUserIsVIP, "field 'imgUserIsVIP'", ImageView.class);
    target.imgRankingNum = Utils.findRequiredViewAsType(source, R.id.imgRankingNum, "field 'imgRankingNum'", ImageView.class);
    target.txtResultEvaluate = Utils.findRequiredViewAsType(source, R.id.txtResultEvaluate, "field 'txtResultEvaluate'", TextView.class);
    target.txtResultEvaluatePlus = Utils.findRequiredViewAsType(source, R.id.txtResultEvaluatePlus, "field 'txtResultEvaluatePlus'", TextView.class);
    target.txtRankingWord = Utils.findRequiredViewAsType(source, R.id.txtRankingWord, "field 'txtRankingWord'", TextView.class);
    target.txtRankingTime = Utils.findRequiredViewAsType(source, R.id.txtRankingTime, "field 'txtRankingTime'", TextView.class);
    target.txtSportTime = Utils.findRequiredViewAsType(source, R.id.txtSportTime, "field 'txtSportTime'", TextView.class);
    target.txtSportKinds = Utils.findRequiredViewAsType(source, R.id.txtSportKinds, "field 'txtSportKinds'", TextView.class);
    target.txtSportAddr = Utils.findRequiredViewAsType(source, R.id.txtSportAddr, "field 'txtSportAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields that the constructor assigned, so no view reference is left on the
    // activity.
    target.vRankContent = null;
    target.vResultFail = null;
    target.vResultSuccess = null;
    target.vTriangle = null;
    target.vBackHome = null;
    target.vShare = null;
    target.imgUserAvar = null;
    target.imgUserIsVIP = null;
    target.imgRankingNum = null;
    target.txtResultEvaluate = null;
    target.txtResultEvaluatePlus = null;
    target.txtRankingWord = null;
    target.txtRankingTime = null;
    target.txtSportTime = null;
    target.txtSportKinds = null;
    target.txtSportAddr = null;

    // Clearing the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
