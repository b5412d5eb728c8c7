/*
 * Connects MainActivity to its layout. It stores a LinearLayout, four tab text views and a middle
 * image into the activity's fields, and routes clicks from the four tabs and the image to the
 * activity's onClick. unbind nulls the six fields, removes the five listeners and can run only
 * once.
 */
package com.dalbevik.goheng.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  private View viewTagMidImg;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The LinearLayout is only stored and gets no click listener.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The id is tab1 while the field is tabTv1. The quoted string names the field, so a missing or
    // mistyped view is reported against that field.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tabTv1' and method 'onClick'");
    target.tabTv1 = Utils.castView(view, R.id.tab1, "field 'tabTv1'", TextView.class);
    viewTab1 = view;
    // All five listeners forward to the same onClick, which has to tell the tabs apart by the view
    // it receives. Debouncing drops a second tap that lands before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tabTv2' and method 'onClick'");
    target.tabTv2 = Utils.castView(view, R.id.tab2, "field 'tabTv2'", TextView.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "field 'tabTv3' and method 'onClick'");
    target.tabTv3 = Utils.castView(view, R.id.tab3, "field 'tabTv3'", TextView.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "field 'tabTv4' and method 'onClick'");
    target.tabTv4 = Utils.castView(view, R.id.tab4, "field 'tabTv4'", TextView.class);
    viewTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The middle image is found, cast to ImageView and given the same onClick as the tabs.
    view = Utils.findRequiredView(source, R.id.tagMidImg, "field 'tagMidImg' and method 'onClick'");
    target.tagMidImg = Utils.castView(view, R.id.tagMidImg, "field 'tagMidImg'", ImageView.class);
    viewTagMidImg = view;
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
    // Throws if unbind has already run, because that run nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.tabTv1 = null;
    target.tabTv2 = null;
    target.tabTv3 = null;
    target.tabTv4 = null;
    target.tagMidImg = null;

    // Each listener captures target, so clearing the listeners stops the views from keeping the
    // activity reachable.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;
    viewTagMidImg.setOnClickListener(null);
    viewTagMidImg = null;

    this.target = null;
  }
}
