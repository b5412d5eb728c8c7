/*
 * Binds SelectCityActivity's header TextView and its city RecyclerView. A tap on the search row
 * calls the activity's no-argument onClick(), which opens the city search dialog. The search row
 * is kept only so that unbind can remove its listener. unbind clears the two fields and that
 * reference, and it can run once per binding.
 */
package com.dalbevik.goheng.business.selectcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  private View viewSelectCityLlSearch;

  @UiThread
  public SelectCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.selectCityTvHeader = Utils.findRequiredViewAsType(source, R.id.select_city_tv_header, "field 'selectCityTvHeader'", TextView.class);
    target.selectCityRvList = Utils.findRequiredViewAsType(source, R.id.select_city_rv_list, "field 'selectCityRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_city_ll_search, "method 'onClick'");
    viewSelectCityLlSearch = view;
    // The clicked view is ignored because onClick() takes no arguments. The debouncing listener
    // drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectCityTvHeader = null;
    target.selectCityRvList = null;

    viewSelectCityLlSearch.setOnClickListener(null);
    viewSelectCityLlSearch = null;

    this.target = null;
  }
}
