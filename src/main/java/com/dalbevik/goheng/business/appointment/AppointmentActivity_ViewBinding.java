/*
 * Connects AppointmentActivity's view fields to views found under a root view, and routes clicks
 * on the seven day cells and the reservation button to the activity's onClick. The constructor
 * looks up each view by id and requires it to exist with the expected type; the clickable views
 * are also kept in private fields. unbind reverses this: it nulls every bound field on the
 * activity, removes the listeners it attached and drops the target, after which a second unbind
 * throws.
 */
package com.dalbevik.goheng.business.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * T lets this binding serve AppointmentActivity or a subclass. target is the activity being bound
 * and is null once unbound.
 */
public class AppointmentActivity_ViewBinding<T extends AppointmentActivity> implements Unbinder {
  protected T target;

  /**
   * Eight private fields keep the clickable views so that unbind can remove their listeners; the
   * names are used as they stand.
   */
  private View view2131690192;

  private View view2131690196;

  private View view2131690200;

  private View view2131690204;

  private View view2131690208;

  private View view2131690212;

  private View view2131690216;

  /**
   * Holds the reservation button, which has no field on the activity and is reached only through
   * this reference.
   */
  private View view2131689639;

  @UiThread
  public AppointmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup so that one instance can be cast into the field, kept for
    // unbind and given a listener.
    View view;
    target.appointmentGvTime = Utils.findRequiredViewAsType(source, R.id.appointment_gv_time, "field 'appointmentGvTime'", GridView.class);
    target.appointmentTvYear = Utils.findRequiredViewAsType(source, R.id.appointment_tv_year, "field 'appointmentTvYear'", TextView.class);
    target.appointmentTvTime = Utils.findRequiredViewAsType(source, R.id.appointment_tv_time, "field 'appointmentTvTime'", TextView.class);
    target.classTvSaturdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_saturday_week, "field 'classTvSaturdayWeek'", TextView.class);
    target.classTvSaturdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_saturday_day, "field 'classTvSaturdayDay'", TextView.class);
    target.classTvSaturdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_saturday_date, "field 'classTvSaturdayDate'", TextView.class);
    // Uses findRequiredView then castView instead of findRequiredViewAsType because this view also
    // needs a listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.class_ll_saturday_layout, "field 'classLlSaturdayLayout' and method 'onClick'");
    target.classLlSaturdayLayout = Utils.castView(view, R.id.class_ll_saturday_layout, "field 'classLlSaturdayLayout'", LinearLayout.class);
    view2131690192 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled. doClick passes the tapped view on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvSundayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_sunday_week, "field 'classTvSundayWeek'", TextView.class);
    target.classTvSundayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_sunday_day, "field 'classTvSundayDay'", TextView.class);
    target.classTvSundayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_sunday_date, "field 'classTvSundayDate'", TextView.class);
    // Same pattern for the sunday cell; onClick turns its id into showDate(2).
    view = Utils.findRequiredView(source, R.id.class_ll_sunday_layout, "field 'classLlSundayLayout' and method 'onClick'");
    target.classLlSundayLayout = Utils.castView(view, R.id.class_ll_sunday_layout, "field 'classLlSundayLayout'", LinearLayout.class);
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvMondayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_monday_week, "field 'classTvMondayWeek'", TextView.class);
    target.classTvMondayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_monday_day, "field 'classTvMondayDay'", TextView.class);
    target.classTvMondayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_monday_date, "field 'classTvMondayDate'", TextView.class);
    // The monday cell; onClick turns its id into showDate(3).
    view = Utils.findRequiredView(source, R.id.class_ll_monday_layout, "field 'classLlMondayLayout' and method 'onClick'");
    target.classLlMondayLayout = Utils.castView(view, R.id.class_ll_monday_layout, "field 'classLlMondayLayout'", LinearLayout.class);
    view2131690200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvTuesdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_tuesday_week, "field 'classTvTuesdayWeek'", TextView.class);
    target.classTvTuesdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_tuesday_day, "field 'classTvTuesdayDay'", TextView.class);
    target.classTvTuesdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_tuesday_date, "field 'classTvTuesdayDate'", TextView.class);
    // The tuesday cell; onClick turns its id into showDate(4).
    view = Utils.findRequiredView(source, R.id.class_ll_tuesday_layout, "field 'classLlTuesdayLayout' and method 'onClick'");
    target.classLlTuesdayLayout = Utils.castView(view, R.id.class_ll_tuesday_layout, "field 'classLlTuesdayLayout'", LinearLayout.class);
    view2131690204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvWendnesdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_wendnesday_week, "field 'classTvWendnesdayWeek'", TextView.class);
    target.classTvWendnesdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_wendnesday_day, "field 'classTvWendnesdayDay'", TextView.class);
    target.classTvWendnesdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_wendnesday_date, "field 'classTvWendnesdayDate'", TextView.class);
    // The wednesday cell, spelled 'Wendnesday' as in the ids and fields; onClick turns its id into
    // showDate(5).
    view = Utils.findRequiredView(source, R.id.class_ll_wendnesday_layout, "field 'classLlWendnesdayLayout' and method 'onClick'");
    target.classLlWendnesdayLayout = Utils.castView(view, R.id.class_ll_wendnesday_layout, "field 'classLlWendnesdayLayout'", LinearLayout.class);
    view2131690208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvThursdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_thursday_week, "field 'classTvThursdayWeek'", TextView.class);
    target.classTvThursdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_thursday_day, "field 'classTvThursdayDay'", TextView.class);
    target.classTvThursdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_thursday_date, "field 'classTvThursdayDate'", TextView.class);
    // The thursday cell; onClick turns its id into showDate(6).
    view = Utils.findRequiredView(source, R.id.class_ll_thursday_layout, "field 'classLlThursdayLayout' and method 'onClick'");
    target.classLlThursdayLayout = Utils.castView(view, R.id.class_ll_thursday_layout, "field 'classLlThursdayLayout'", LinearLayout.class);
    view2131690212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvFridayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_friday_week, "field 'classTvFridayWeek'", TextView.class);
    target.classTvFridayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_friday_day, "field 'classTvFridayDay'", TextView.class);
    target.classTvFridayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_friday_date, "field 'classTvFridayDate'", TextView.class);
    // The friday cell; onClick turns its id into showDate(7).
    view = Utils.findRequiredView(source, R.id.class_ll_friday_layout, "field 'classLlFridayLayout' and method 'onClick'");
    target.classLlFridayLayout = Utils.castView(view, R.id.class_ll_friday_layout, "field 'classLlFridayLayout'", LinearLayout.class);
    view2131690216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price label is a plain field with no listener, written by showPrice.
    target.coachDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.coach_details_tv_price, "field 'coachDetailsTvPrice'", TextView.class);
    // Only a listener is attached to the reservation button. onClick sends the reservation once a
    // model has loaded.
    view = Utils.findRequiredView(source, R.id.coach_details_ll_reservation, "method 'onClick'");
    view2131689639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one so that these fields and listeners are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and the clearing below use one reference.
    T target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so after unbind the activity no longer holds these views and any
    // later code of its sees null.
    target.appointmentGvTime = null;
    target.appointmentTvYear = null;
    target.appointmentTvTime = null;
    target.classTvSaturdayWeek = null;
    target.classTvSaturdayDay = null;
    target.classTvSaturdayDate = null;
    target.classLlSaturdayLayout = null;
    target.classTvSundayWeek = null;
    target.classTvSundayDay = null;
    target.classTvSundayDate = null;
    target.classLlSundayLayout = null;
    target.classTvMondayWeek = null;
    target.classTvMondayDay = null;
    target.classTvMondayDate = null;
    target.classLlMondayLayout = null;
    target.classTvTuesdayWeek = null;
    target.classTvTuesdayDay = null;
    target.classTvTuesdayDate = null;
    target.classLlTuesdayLayout = null;
    target.classTvWendnesdayWeek = null;
    target.classTvWendnesdayDay = null;
    target.classTvWendnesdayDate = null;
    target.classLlWendnesdayLayout = null;
    target.classTvThursdayWeek = null;
    target.classTvThursdayDay = null;
    target.classTvThursdayDate = null;
    target.classLlThursdayLayout = null;
    target.classTvFridayWeek = null;
    target.classTvFridayDay = null;
    target.classTvFridayDate = null;
    target.classLlFridayLayout = null;
    target.coachDetailsTvPrice = null;

    // Removes each listener before dropping the reference, so the views no longer hold listeners
    // that call into the target.
    view2131690192.setOnClickListener(null);
    view2131690192 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131690200.setOnClickListener(null);
    view2131690200 = null;
    view2131690204.setOnClickListener(null);
    view2131690204 = null;
    view2131690208.setOnClickListener(null);
    view2131690208 = null;
    view2131690212.setOnClickListener(null);
    view2131690212 = null;
    view2131690216.setOnClickListener(null);
    view2131690216 = null;
    view2131689639.setOnClickListener(null);
    view2131689639 = null;

    // Cleared last, which marks the binding as released for the check at the top.
    this.target = null;
  }
}
