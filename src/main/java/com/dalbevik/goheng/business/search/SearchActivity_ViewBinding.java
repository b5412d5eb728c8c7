/*
 * Links SearchActivity's @BindView fields and its onClick handler to views in the inflated layout,
 * and undoes that link on unbind. The constructor resolves each view by id with a type check and
 * writes it straight into the activity's fields. It wraps the cancel and delete buttons in
 * debouncing listeners that forward to onClick. Both button views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.dalbevik.goheng.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131689826;

  private View view2131689829;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has the
    // wrong type, so the layout and the field declarations must agree.
    target.searchSvContent = Utils.findRequiredViewAsType(source, R.id.search_sv_content, "field 'searchSvContent'", SearchView.class);
    target.searchTgTag = Utils.findRequiredViewAsType(source, R.id.search_tg_tag, "field 'searchTgTag'", TagGroup.class);
    target.searchRvHistory = Utils.findRequiredViewAsType(source, R.id.search_rv_history, "field 'searchRvHistory'", RecyclerView.class);
    target.searchLlIndex = Utils.findRequiredViewAsType(source, R.id.search_ll_index, "field 'searchLlIndex'", LinearLayout.class);
    target.searchRvCoach = Utils.findRequiredViewAsType(source, R.id.search_rv_coach, "field 'searchRvCoach'", RecyclerView.class);
    target.searchRvStudio = Utils.findRequiredViewAsType(source, R.id.search_rv_studio, "field 'searchRvStudio'", RecyclerView.class);
    target.searchLlResults = Utils.findRequiredViewAsType(source, R.id.search_ll_results, "field 'searchLlResults'", LinearLayout.class);
    target.searchLlCoach = Utils.findRequiredViewAsType(source, R.id.search_ll_coach, "field 'searchLlCoach'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_tv_cancel, "method 'onClick'");
    view2131689826 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast double
    // tap on delete reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_delete, "method 'onClick'");
    view2131689829 = view;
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
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchSvContent = null;
    target.searchTgTag = null;
    target.searchRvHistory = null;
    target.searchLlIndex = null;
    target.searchRvCoach = null;
    target.searchRvStudio = null;
    target.searchLlResults = null;
    target.searchLlCoach = null;

    // Removing the listeners breaks the reference from the views back to the activity.
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689829.setOnClickListener(null);
    view2131689829 = null;

    this.target = null;
  }
}
