/*
 * Wires a topic popup row holder to its views. The constructor looks up the name text view and the
 * indicator view in the source layout and stores them on the holder. unbind clears both fields so
 * the holder no longer references them.
 */
package com.dalbevik.goheng.business.map_mode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class MapModeTopicPopupAdapter$TopicPopupHolder_ViewBinding<T extends MapModeTopicPopupAdapter.TopicPopupHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MapModeTopicPopupAdapter$TopicPopupHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.topicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicName'", TextView.class);
    target.topicIndicator = Utils.findRequiredView(source, R.id.topic_indicator, "field 'topicIndicator'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicName = null;
    target.topicIndicator = null;

    this.target = null;
  }
}
