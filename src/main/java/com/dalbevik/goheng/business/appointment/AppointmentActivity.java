/*
 * Shows a seven-day appointment picker for one coach. The activity reads the coach id from its
 * launch intent, builds a presenter with it, and gets the week's schedule back through showData.
 * showData stores the model, fills the seven day cells and selects the first one; tapping a cell
 * calls showDate, which moves the highlight, updates the year label and records that day's row id.
 * The grid adapter reports the chosen slot range through a callback that sets the time label and
 * the time span, and showPrice sets the lesson count and total. The reservation button sends that
 * stored state to the presenter and does nothing until a model has arrived.
 */
package com.dalbevik.goheng.business.appointment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.AppointmentAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.AppointmentTimeModel;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.ToastUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Implements the view side of the contract: the presenter calls back into showData, toastInfo and
 * setPresenter.
 */
public class AppointmentActivity extends BaseActivity implements AppintmentContract.View {

    /**
     * Grid of time slots backed by AppointmentAdapter. Its selection callback is the only place
     * timeSpan is set.
     */
    @BindView(R.id.appointment_gv_time)
    GridView appointmentGvTime;
    /**
     * Each day cell has four bound views: a week label and a day label whose colours mark
     * selection, a date label shown only while the cell is selected, and a clickable layout whose
     * background marks selection. Cells are filled by list position, so index 0 goes into the
     * saturday views whatever its week value is.
     */
    @BindView(R.id.class_tv_saturday_week)
    TextView classTvSaturdayWeek;
    @BindView(R.id.class_tv_saturday_day)
    TextView classTvSaturdayDay;
    @BindView(R.id.class_tv_saturday_date)
    TextView classTvSaturdayDate;
    @BindView(R.id.class_ll_saturday_layout)
    LinearLayout classLlSaturdayLayout;
    @BindView(R.id.class_tv_sunday_week)
    TextView classTvSundayWeek;
    @BindView(R.id.class_tv_sunday_day)
    TextView classTvSundayDay;
    @BindView(R.id.class_tv_sunday_date)
    TextView classTvSundayDate;
    @BindView(R.id.class_ll_sunday_layout)
    LinearLayout classLlSundayLayout;
    @BindView(R.id.class_tv_monday_week)
    TextView classTvMondayWeek;
    @BindView(R.id.class_tv_monday_day)
    TextView classTvMondayDay;
    @BindView(R.id.class_tv_monday_date)
    TextView classTvMondayDate;
    @BindView(R.id.class_ll_monday_layout)
    LinearLayout classLlMondayLayout;
    @BindView(R.id.class_tv_tuesday_week)
    TextView classTvTuesdayWeek;
    @BindView(R.id.class_tv_tuesday_day)
    TextView classTvTuesdayDay;
    @BindView(R.id.class_tv_tuesday_date)
    TextView classTvTuesdayDate;
    @BindView(R.id.class_ll_tuesday_layout)
    LinearLayout classLlTuesdayLayout;
    @BindView(R.id.class_tv_wendnesday_week)
    TextView classTvWendnesdayWeek;
    @BindView(R.id.class_tv_wendnesday_day)
    TextView classTvWendnesdayDay;
    @BindView(R.id.class_tv_wendnesday_date)
    TextView classTvWendnesdayDate;
    @BindView(R.id.class_ll_wendnesday_layout)
    LinearLayout classLlWendnesdayLayout;
    @BindView(R.id.class_tv_thursday_week)
    TextView classTvThursdayWeek;
    @BindView(R.id.class_tv_thursday_day)
    TextView classTvThursdayDay;
    @BindView(R.id.class_tv_thursday_date)
    TextView classTvThursdayDate;
    @BindView(R.id.class_ll_thursday_layout)
    LinearLayout classLlThursdayLayout;
    @BindView(R.id.class_tv_friday_week)
    TextView classTvFridayWeek;
    @BindView(R.id.class_tv_friday_day)
    TextView classTvFridayDay;
    @BindView(R.id.class_tv_friday_date)
    TextView classTvFridayDate;
    @BindView(R.id.class_ll_friday_layout)
    LinearLayout classLlFridayLayout;
    /**
     * Shows the chosen range and lesson count, or the placeholder when nothing is chosen.
     */
    @BindView(R.id.appointment_tv_time)
    TextView appointmentTvTime;
    @BindView(R.id.coach_details_tv_price)
    TextView coachDetailsTvPrice;
    /**
     * Its text is read back and sent as the lesson date on reservation, so it must match the
     * selected day.
     */
    @BindView(R.id.appointment_tv_year)
    TextView appointmentTvYear;

    /**
     * Assigned only through setPresenter, not by the constructor call in onCreate.
     */
    private AppintmentContract.Presenter presenter;
    private AppointmentAdapter adapter;
    /**
     * Stays null until showData runs; showPrice, showYear, showDate and the reservation click all
     * check it.
     */
    private AppointmentTimeModel timeModel;
    /**
     * These four values are the pending reservation: showPrice sets totalMoney and hour, showDate
     * sets rowId, and the slot callback sets timeSpan. The reservation click sends them as they
     * stand.
     */
    private float totalMoney = 0;//总金额
    private int rowId = 0;//日期id
    private int hour = 0;//课时
    private String timeSpan = "";//时间段
    /**
     * Falls back to 0 when the intent carries no coachId extra.
     */
    private int coachId;//教练id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        setBaseBarDisplay(BarDisplay.LM);
        // Must come after setContentView and before appointmentGvTime is used, or the bound fields
        // are still null.
        ButterKnife.bind(this);
        coachId = getIntent().getIntExtra("coachId", 0);
        // The presenter object is not kept here; its reference comes back through setPresenter.
        new AppintmentPresenter(this, this, coachId);
        adapter = new AppointmentAdapter(AppointmentActivity.this);
        appointmentGvTime.setAdapter(adapter);
        // start and end bound the chosen slots exclusively: slots start+1 through end are
        // selected, so end-start-1 is the lesson count.
        adapter.setChooseTime(new AppointmentAdapter.onChooseTime() {
            @Override
            public void choose(int start, int end) {
                // Single slot: with start=2 and end=4 the label shows times[3]-times[4] with 1
                // lesson, and the price is for one lesson.
                if (start + 1 == end - 1) {
                    appointmentTvTime.setText(adapter.times[start + 1] + "-" + adapter.times[end] + " " + (end - start - 1) + "课时");
                    timeSpan = adapter.times[start + 1] + "-" + adapter.times[end];
                    showPrice(1);
                } else if (start + 1 == end) {
                    appointmentTvTime.setText("hh:mm-hh:mm 0课时");
                    timeSpan = "";
                    showPrice(0);
                } else if (end != -1) {
                    appointmentTvTime.setText(adapter.times[start + 1] + "-" + adapter.times[end] + " " + (end - start - 1) + "课时");
                    timeSpan = adapter.times[start + 1] + "-" + adapter.times[end];
                    showPrice(end - start - 1);
                } else {
                    appointmentTvTime.setText("hh:mm-hh:mm 0课时");
                    showPrice(0);
                    timeSpan = "";
                }
            }
        });
    }

    /**
     * With no model loaded, totalMoney and hour keep their previous values. Otherwise the total is
     * the per-lesson price times i, for example 150 × 2 = 300, and hour records i for the
     * reservation.
     */
    private void showPrice(int i) {
        if (timeModel != null) {
            totalMoney = timeModel.getCoursePrice() * i;
            hour = i;
            coachDetailsTvPrice.setText("￥" + ConvertUtil.format(totalMoney));
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String str) {
        ToastUtil.show(this, str);
    }

    @Override
    public void showData(AppointmentTimeModel model) {
        timeModel = model;
        initDate(model.getInfo());
        showDate(1);
        adapter.setBeanList(model.getInfo());
    }

    @Override
    public void setPresenter(AppintmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The day cells map to 1..7 in list order, starting with the saturday cell. The reservation
     * button is ignored until a model has loaded.
     */
    @OnClick({R.id.class_ll_saturday_layout, R.id.class_ll_sunday_layout, R.id.class_ll_monday_layout,
            R.id.class_ll_tuesday_layout, R.id.class_ll_wendnesday_layout, R.id.class_ll_thursday_layout,
            R.id.class_ll_friday_layout, R.id.coach_details_ll_reservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.class_ll_saturday_layout:
                showDate(1);
                break;
            case R.id.class_ll_sunday_layout:
                showDate(2);
                break;
            case R.id.class_ll_monday_layout:
                showDate(3);
                break;
            case R.id.class_ll_tuesday_layout:
                showDate(4);
                break;
            case R.id.class_ll_wendnesday_layout:
                showDate(5);
                break;
            case R.id.class_ll_thursday_layout:
                showDate(6);
                break;
            case R.id.class_ll_friday_layout:
                showDate(7);
                break;
            case R.id.coach_details_ll_reservation:
                if (timeModel != null) {
                    // Sends the year label's text as the lesson date, so showYear must already
                    // have set it for the selected day.
                    presenter.reqSure(totalMoney, rowId, hour, timeSpan, appointmentTvYear.getText().toString(), timeModel.getStudioId());
                }
                break;
        }
    }

    /**
     * t is a list index, 0..6.
     */
    private void showYear(int t) {
        if (timeModel != null) {
            // lessonDate (MM.dd) falls within the coming week: its year is this one, or the next
            // when its month is already past. Dots become dashes. This label is also the date the
            // reservation sends.
            String lessonDate = timeModel.getInfo().get(t).getLessonDate();
            Calendar today = Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1. A lesson in month 1, seen while the
            // current month is 12, rolls over to the next year. parseInt throws if the part before
            // the first dot is not a number.
            if (Integer.parseInt(lessonDate.split("\\.")[0]) < today.get(Calendar.MONTH) + 1) {
                year++;
            }
            appointmentTvYear.setText(year + "-" + lessonDate.replace(".", "-"));
        }
    }

    //参数从1开始，列表索引从0开始，所以减一
    private void showDate(int i) {
        // showYear and setWeek run even when there is no model. showYear then does nothing, and
        // rowId keeps its previous value.
        showYear(i - 1);
        adapter.setWeek(i - 1);
        if (timeModel != null) {
            rowId = timeModel.getInfo().get(i - 1).getRowId();
        }
        // For i in 1..7 exactly one cell gets chooseDate and the other six get closeDate. The flag
        // picks between two unselected backgrounds: true for the monday, wednesday, friday and
        // saturday cells, false for the tuesday, thursday and sunday cells.
        if (i == 3) {
            chooseDate(classLlMondayLayout, classTvMondayWeek, classTvMondayDay, classTvMondayDate);
        } else {
            closeDate(classLlMondayLayout, classTvMondayWeek, classTvMondayDay, classTvMondayDate, true);
        }
        if (i == 4) {
            chooseDate(classLlTuesdayLayout, classTvTuesdayWeek, classTvTuesdayDay, classTvTuesdayDate);
        } else {
            closeDate(classLlTuesdayLayout, classTvTuesdayWeek, classTvTuesdayDay, classTvTuesdayDate, false);
        }
        if (i == 5) {
            chooseDate(classLlWendnesdayLayout, classTvWendnesdayWeek, classTvWendnesdayDay, classTvWendnesdayDate);
        } else {
            closeDate(classLlWendnesdayLayout, classTvWendnesdayWeek, classTvWendnesdayDay, classTvWendnesdayDate, true);
        }
        if (i == 6) {
            chooseDate(classLlThursdayLayout, classTvThursdayWeek, classTvThursdayDay, classTvThursdayDate);
        } else {
            closeDate(classLlThursdayLayout, classTvThursdayWeek, classTvThursdayDay, classTvThursdayDate, false);
        }
        if (i == 7) {
            chooseDate(classLlFridayLayout, classTvFridayWeek, classTvFridayDay, classTvFridayDate);
        } else {
            closeDate(classLlFridayLayout, classTvFridayWeek, classTvFridayDay, classTvFridayDate, true);
        }
        if (i == 1) {
            chooseDate(classLlSaturdayLayout, classTvSaturdayWeek, classTvSaturdayDay, classTvSaturdayDate);
        } else {
            closeDate(classLlSaturdayLayout, classTvSaturdayWeek, classTvSaturdayDay, classTvSaturdayDate, true);
        }
        if (i == 2) {
            chooseDate(classLlSundayLayout, classTvSundayWeek, classTvSundayDay, classTvSundayDate);
        } else {
            closeDate(classLlSundayLayout, classTvSundayWeek, classTvSundayDay, classTvSundayDate, false);
        }
    }

    /**
     * Maps week number 1..6 to the numerals one to six and 7 to the Sunday character. Any other
     * value yields an empty string.
     */
    private String convertWeek(int i) {
        String r = "";
        switch (i) {
            case 1:
                r = "一";
                break;
            case 2:
                r = "二";
                break;
            case 3:
                r = "三";
                break;
            case 4:
                r = "四";
                break;
            case 5:
                r = "五";
                break;
            case 6:
                r = "六";
                break;
            case 7:
                r = "日";
                break;
        }
        return r;
    }

    /**
     * Sets only the day and date labels of each cell; the week labels are not touched here.
     */
    private void initDate(List<AppointmentTimeModel.InfoBean> bean) {
        setDate(classTvSaturdayDay, classTvSaturdayDate, convertWeek(bean.get(0).getWeek()), bean.get(0).getLessonDate());
        setDate(classTvSundayDay, classTvSundayDate, convertWeek(bean.get(1).getWeek()), bean.get(1).getLessonDate());
        setDate(classTvMondayDay, classTvMondayDate, convertWeek(bean.get(2).getWeek()), bean.get(2).getLessonDate());
        setDate(classTvTuesdayDay, classTvTuesdayDate, convertWeek(bean.get(3).getWeek()), bean.get(3).getLessonDate());
        setDate(classTvWendnesdayDay, classTvWendnesdayDate, convertWeek(bean.get(4).getWeek()), bean.get(4).getLessonDate());
        setDate(classTvThursdayDay, classTvThursdayDate, convertWeek(bean.get(5).getWeek()), bean.get(5).getLessonDate());
        setDate(classTvFridayDay, classTvFridayDate, convertWeek(bean.get(6).getWeek()), bean.get(6).getLessonDate());
    }

    private void setDate(TextView tv1, TextView tv2, String s1, String s2) {
        tv1.setText(s1);
        tv2.setText(s2);
    }

    /**
     * Highlights a cell: a selected background, primary colour on the week and day labels, and the
     * date label made visible.
     */
    private void chooseDate(LinearLayout ll, TextView tv1, TextView tv2, TextView tv3) {
        ll.setBackgroundResource(R.drawable.p_date_bg3);
        tv1.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tv2.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tv3.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden date label's space, so the cells don't change
     * size when the selection moves.
     */
    private void closeDate(LinearLayout ll, TextView tv1, TextView tv2, TextView tv3, boolean b) {
        if (b) {
            ll.setBackgroundResource(R.drawable.p_date_bg1);
        } else {
            ll.setBackgroundResource(R.drawable.p_date_bg2);
        }
        tv1.setTextColor(Color.parseColor("#f0f0f0"));
        tv2.setTextColor(Color.parseColor("#f0f0f0"));
        tv3.setVisibility(View.INVISIBLE);
    }
}
