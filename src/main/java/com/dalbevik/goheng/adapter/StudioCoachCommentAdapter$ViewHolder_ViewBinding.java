/*
 * Looks up the six views of one coach-comment row by id and stores them on a
 * StudioCoachCommentAdapter.ViewHolder. The row's root view must be passed as source. unbind
 * clears every field and the target, and it can run only once.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class StudioCoachCommentAdapter$ViewHolder_ViewBinding<T extends StudioCoachCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudioCoachCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws straight away, and the message names the field. The
    // layout and the holder must therefore stay in step.
    target.mScIvHeader = Utils.findRequiredViewAsType(source, R.id.sc_iv_header, "field 'mScIvHeader'", ImageView.class);
    target.mScTvName = Utils.findRequiredViewAsType(source, R.id.sc_tv_name, "field 'mScTvName'", TextView.class);
    target.mScTvDate = Utils.findRequiredViewAsType(source, R.id.sc_tv_date, "field 'mScTvDate'", TextView.class);
    target.mScRatingRank = Utils.findRequiredViewAsType(source, R.id.sc_rating_rank, "field 'mScRatingRank'", RatingBar.class);
    target.mScTvScore = Utils.findRequiredViewAsType(source, R.id.sc_tv_score, "field 'mScTvScore'", TextView.class);
    target.mScTvContent = Utils.findRequiredViewAsType(source, R.id.sc_tv_content, "field 'mScTvContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time lands here, because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScIvHeader = null;
    target.mScTvName = null;
    target.mScTvDate = null;
    target.mScRatingRank = null;
    target.mScTvScore = null;
    target.mScTvContent = null;

    this.target = null;
  }
}
