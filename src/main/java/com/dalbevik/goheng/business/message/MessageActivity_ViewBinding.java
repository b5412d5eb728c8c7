/*
 * Copies the RecyclerView with id message_rv_content from the given root view into
 * MessageActivity.messageRvContent, and unbind later clears that field again. The root must
 * already hold the inflated layout, because ButterKnife's required lookup throws when the id is
 * missing.
 */
package com.dalbevik.goheng.business.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views.
 * ButterKnife.bind finds this class by its name.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.messageRvContent = Utils.findRequiredViewAsType(source, R.id.message_rv_content, "field 'messageRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageRvContent = null;

    this.target = null;
  }
}
