/*
 * Assigns the eight TextViews of a group lesson row, three for the date parts and five for lesson
 * details, to GroupLessonHolder, and nulls them on unbind. ButterKnife.bind in the holder finds
 * this class from the holder's runtime class name plus _ViewBinding and passes the holder and its
 * item view.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class GroupLessonAdapter$GroupLessonHolder_ViewBinding<T extends GroupLessonAdapter.GroupLessonHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupLessonAdapter$GroupLessonHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when adapter_group_lesson lacks the id or holds
    // a view that is not a TextView, so every one of the eight ids must exist.
    target.groupLessonTvMonth = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_month, "field 'groupLessonTvMonth'", TextView.class);
    target.groupLessonTvDay = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_day, "field 'groupLessonTvDay'", TextView.class);
    target.groupLessonTvHour = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_hour, "field 'groupLessonTvHour'", TextView.class);
    target.groupLessonTvName = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_name, "field 'groupLessonTvName'", TextView.class);
    target.groupLessonTvAddres = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_addres, "field 'groupLessonTvAddres'", TextView.class);
    target.groupLessonTvPeople = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_people, "field 'groupLessonTvPeople'", TextView.class);
    target.groupLessonTvCoach = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_coach, "field 'groupLessonTvCoach'", TextView.class);
    target.groupLessonTvPrice = Utils.findRequiredViewAsType(source, R.id.group_lesson_tv_price, "field 'groupLessonTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupLessonTvMonth = null;
    target.groupLessonTvDay = null;
    target.groupLessonTvHour = null;
    target.groupLessonTvName = null;
    target.groupLessonTvAddres = null;
    target.groupLessonTvPeople = null;
    target.groupLessonTvCoach = null;
    target.groupLessonTvPrice = null;

    // Clearing target after the fields is what makes a later unbind fail the null check above.
    this.target = null;
  }
}
