/*
 * Connects a ClassFragment to its inflated layout. The constructor looks up each bound id in
 * source, casts it to the field's type and stores it on the target. It also gives each of the
 * seven day tiles a click listener that forwards to target.onClick. A missing id, or a view of the
 * wrong type, makes the lookup throw an exception whose message names the field. unbind undoes
 * this by nulling the target's fields, removing the tile listeners and dropping target, so each
 * binding can be undone once.
 */
package com.dalbevik.goheng.business.frag_class;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.jude.rollviewpager.RollPagerView;

public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and unbind uses it to
   * detect a second call.
   */
  protected T target;

  /**
   * The seven tile views are kept here because the local view is reused for each lookup, and
   * unbind needs each tile to remove its listener.
   */
  private View saturdayLayoutView;

  private View sundayLayoutView;

  private View mondayLayoutView;

  private View tuesdayLayoutView;

  private View wendnesdayLayoutView;

  private View thursdayLayoutView;

  private View fridayLayoutView;

  /**
   * Must be called with a source view that holds every id below; it then fills all 30 fields. Any
   * failed lookup throws partway through, which leaves the fields before it set and the rest
   * untouched.
   */
  @UiThread
  public ClassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not a TextView. The quoted
    // text only feeds that exception's message.
    target.classTvSaturdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_saturday_week, "field 'classTvSaturdayWeek'", TextView.class);
    target.classTvSaturdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_saturday_day, "field 'classTvSaturdayDay'", TextView.class);
    target.classTvSaturdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_saturday_date, "field 'classTvSaturdayDate'", TextView.class);
    // Tile lookups find the view first, because both the field and the click listener need it.
    view = Utils.findRequiredView(source, R.id.class_ll_saturday_layout, "field 'classLlSaturdayLayout' and method 'onClick'");
    // castView fails the same way if the tile is not a LinearLayout.
    target.classLlSaturdayLayout = Utils.castView(view, R.id.class_ll_saturday_layout, "field 'classLlSaturdayLayout'", LinearLayout.class);
    // Stored before the next tile overwrites view.
    saturdayLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click's re-enable is
    // still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands the tapped view to the fragment, which branches on its id.
        target.onClick(p0);
      }
    });
    target.classTvSundayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_sunday_week, "field 'classTvSundayWeek'", TextView.class);
    target.classTvSundayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_sunday_day, "field 'classTvSundayDay'", TextView.class);
    target.classTvSundayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_sunday_date, "field 'classTvSundayDate'", TextView.class);
    // Sunday follows the same steps as Saturday. The remaining days repeat them with their own ids
    // and stored views.
    view = Utils.findRequiredView(source, R.id.class_ll_sunday_layout, "field 'classLlSundayLayout' and method 'onClick'");
    target.classLlSundayLayout = Utils.castView(view, R.id.class_ll_sunday_layout, "field 'classLlSundayLayout'", LinearLayout.class);
    sundayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvMondayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_monday_week, "field 'classTvMondayWeek'", TextView.class);
    target.classTvMondayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_monday_day, "field 'classTvMondayDay'", TextView.class);
    target.classTvMondayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_monday_date, "field 'classTvMondayDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_ll_monday_layout, "field 'classLlMondayLayout' and method 'onClick'");
    target.classLlMondayLayout = Utils.castView(view, R.id.class_ll_monday_layout, "field 'classLlMondayLayout'", LinearLayout.class);
    mondayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvTuesdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_tuesday_week, "field 'classTvTuesdayWeek'", TextView.class);
    target.classTvTuesdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_tuesday_day, "field 'classTvTuesdayDay'", TextView.class);
    target.classTvTuesdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_tuesday_date, "field 'classTvTuesdayDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_ll_tuesday_layout, "field 'classLlTuesdayLayout' and method 'onClick'");
    target.classLlTuesdayLayout = Utils.castView(view, R.id.class_ll_tuesday_layout, "field 'classLlTuesdayLayout'", LinearLayout.class);
    tuesdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvWendnesdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_wendnesday_week, "field 'classTvWendnesdayWeek'", TextView.class);
    target.classTvWendnesdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_wendnesday_day, "field 'classTvWendnesdayDay'", TextView.class);
    target.classTvWendnesdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_wendnesday_date, "field 'classTvWendnesdayDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_ll_wendnesday_layout, "field 'classLlWendnesdayLayout' and method 'onClick'");
    target.classLlWendnesdayLayout = Utils.castView(view, R.id.class_ll_wendnesday_layout, "field 'classLlWendnesdayLayout'", LinearLayout.class);
    wendnesdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvThursdayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_thursday_week, "field 'classTvThursdayWeek'", TextView.class);
    target.classTvThursdayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_thursday_day, "field 'classTvThursdayDay'", TextView.class);
    target.classTvThursdayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_thursday_date, "field 'classTvThursdayDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_ll_thursday_layout, "field 'classLlThursdayLayout' and method 'onClick'");
    target.classLlThursdayLayout = Utils.castView(view, R.id.class_ll_thursday_layout, "field 'classLlThursdayLayout'", LinearLayout.class);
    thursdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTvFridayWeek = Utils.findRequiredViewAsType(source, R.id.class_tv_friday_week, "field 'classTvFridayWeek'", TextView.class);
    target.classTvFridayDay = Utils.findRequiredViewAsType(source, R.id.class_tv_friday_day, "field 'classTvFridayDay'", TextView.class);
    target.classTvFridayDate = Utils.findRequiredViewAsType(source, R.id.class_tv_friday_date, "field 'classTvFridayDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_ll_friday_layout, "field 'classLlFridayLayout' and method 'onClick'");
    target.classLlFridayLayout = Utils.castView(view, R.id.class_ll_friday_layout, "field 'classLlFridayLayout'", LinearLayout.class);
    fridayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and banner take no click listener, so they need only a typed lookup.
    target.classRvLsit = Utils.findRequiredViewAsType(source, R.id.class_rv_lsit, "field 'classRvLsit'", RecyclerView.class);
    target.classRpvBanner = Utils.findRequiredViewAsType(source, R.id.class_rpv_banner, "field 'classRpvBanner'", RollPagerView.class);
  }

  /**
   * Subclasses that override unbind must call this one, or the fields and listeners stay bound.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment release the old layout's views; after this, any use of
    // these fields throws NullPointerException.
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
    target.classRvLsit = null;
    target.classRpvBanner = null;

    // Removes each tile's listener so the views no longer point back to the fragment, then drops
    // the stored view.
    saturdayLayoutView.setOnClickListener(null);
    saturdayLayoutView = null;
    sundayLayoutView.setOnClickListener(null);
    sundayLayoutView = null;
    mondayLayoutView.setOnClickListener(null);
    mondayLayoutView = null;
    tuesdayLayoutView.setOnClickListener(null);
    tuesdayLayoutView = null;
    wendnesdayLayoutView.setOnClickListener(null);
    wendnesdayLayoutView = null;
    thursdayLayoutView.setOnClickListener(null);
    thursdayLayoutView = null;
    fridayLayoutView.setOnClickListener(null);
    fridayLayoutView = null;

    // Done last, so the check above catches any later call.
    this.target = null;
  }
}
