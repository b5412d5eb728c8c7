/*
 * Binds SettingActivity's cache-size TextView and attaches click listeners to six rows: feedback,
 * message, terms, clean cache, about and exit account. All six pass the clicked view to one
 * onClick(View), so the activity tells the rows apart by the view it receives. The six views are
 * held in private fields so that unbind can detach each listener before dropping the reference.
 * unbind can run once per binding.
 */
package com.dalbevik.goheng.business.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View viewSettingLlFeedback;

  private View viewSettingLlMessage;

  private View viewSettingLlTerms;

  private View viewSettingLlCleanCache;

  private View viewSettingLlAbout;

  private View viewSettingTvExitAccount;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only the cache TextView is stored on the activity. The six rows are looked up solely for
    // their clicks, so a missing row id throws with a message naming the method.
    target.settingCacheTv = Utils.findRequiredViewAsType(source, R.id.setting_cache_tv, "field 'settingCacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_ll_feedback, "method 'onClick'");
    viewSettingLlFeedback = view;
    // DebouncingOnClickListener ignores a quick second tap, on this view or on any other debounced
    // view, until the main thread has handled the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_message, "method 'onClick'");
    viewSettingLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_terms, "method 'onClick'");
    viewSettingLlTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_clean_cache, "method 'onClick'");
    viewSettingLlCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_about, "method 'onClick'");
    viewSettingLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_exit_account, "method 'onClick'");
    viewSettingTvExitAccount = view;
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
    // target is set to null at the end of this method. A second unbind therefore fails here,
    // before it reaches the listener views, which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingCacheTv = null;

    viewSettingLlFeedback.setOnClickListener(null);
    viewSettingLlFeedback = null;
    viewSettingLlMessage.setOnClickListener(null);
    viewSettingLlMessage = null;
    viewSettingLlTerms.setOnClickListener(null);
    viewSettingLlTerms = null;
    viewSettingLlCleanCache.setOnClickListener(null);
    viewSettingLlCleanCache = null;
    viewSettingLlAbout.setOnClickListener(null);
    viewSettingLlAbout = null;
    viewSettingTvExitAccount.setOnClickListener(null);
    viewSettingTvExitAccount = null;

    this.target = null;
  }
}
