/*
 * Binds the card package screen's list and empty-state image. It sends taps on the back, add and
 * bind controls to the activity's onClick(View), passing the tapped view so the handler can tell
 * them apart. Each control is kept in a field so unbind can take its listener off again. unbind
 * may run only once: after it, target is null and another call throws.
 */
package com.dalbevik.goheng.business.cardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class CardPackageActivity_ViewBinding<T extends CardPackageActivity> implements Unbinder {
  protected T target;

  private View viewCardpackageIvBack;

  private View viewCardpackageTvAdd;

  private View viewCardpackageTvBind;

  @UiThread
  public CardPackageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each control in turn; each control is also stored in its own field
    // before the next lookup overwrites the local.
    View view;
    target.cardpackageRvList = Utils.findRequiredViewAsType(source, R.id.cardpackage_rv_list, "field 'cardpackageRvList'", RecyclerView.class);
    target.cardpackageIvNull = Utils.findRequiredViewAsType(source, R.id.cardpackage_iv_null, "field 'cardpackageIvNull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardpackage_iv_back, "method 'onClick'");
    viewCardpackageIvBack = view;
    // Debounced: after a click, further clicks are ignored until a re-enable task posted on the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardpackage_tv_add, "method 'onClick'");
    viewCardpackageTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardpackage_tv_bind, "method 'onClick'");
    viewCardpackageTvBind = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardpackageRvList = null;
    target.cardpackageIvNull = null;

    // Clearing each listener stops the three views from holding the activity through their
    // anonymous listeners.
    viewCardpackageIvBack.setOnClickListener(null);
    viewCardpackageIvBack = null;
    viewCardpackageTvAdd.setOnClickListener(null);
    viewCardpackageTvAdd = null;
    viewCardpackageTvBind.setOnClickListener(null);
    viewCardpackageTvBind = null;

    this.target = null;
  }
}
