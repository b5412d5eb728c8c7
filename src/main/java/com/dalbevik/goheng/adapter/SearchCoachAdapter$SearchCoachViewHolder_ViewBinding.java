/*
 * Wires a search-coach row's avatar ImageView and name TextView into SearchCoachViewHolder's
 * fields and clears them again on unbind. ButterKnife.bind, called from the holder's constructor,
 * finds this class by the holder's binary class name plus "_ViewBinding", so renaming either class
 * breaks the binding.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class SearchCoachAdapter$SearchCoachViewHolder_ViewBinding<T extends SearchCoachAdapter.SearchCoachViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchCoachAdapter$SearchCoachViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type;
    // the quoted string names the field in that error.
    target.searchCoachIvAvatar = Utils.findRequiredViewAsType(source, R.id.search_coach_iv_avatar, "field 'searchCoachIvAvatar'", ImageView.class);
    target.searchCoachTvName = Utils.findRequiredViewAsType(source, R.id.search_coach_tv_name, "field 'searchCoachTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the first call nulls target and a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCoachIvAvatar = null;
    target.searchCoachTvName = null;

    this.target = null;
  }
}
