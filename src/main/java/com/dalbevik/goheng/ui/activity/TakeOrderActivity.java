/*
 * Lets a member book hours with a coach over a seven-day window, then pay online or with a class
 * card. On creation it posts a request for the coach's open and taken hours. The TakeOrderBean
 * subscriber fills in the day buttons, the coach and card details, and a list of open hours for
 * each day. Choosing a day enables only that day's open hours in a grid of 24 boxes, and box
 * clicks keep the checked boxes as one unbroken run of hours, whose span and count a main-thread
 * Handler writes to the labels. Submitting either posts a card payment, answered by the
 * PayByCardBean subscriber, or passes the span, date, price and recomputed open and taken hours to
 * PayDetailActivity.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.PayByCardBean;
import com.dalbevik.goheng.model.bean.TakeOrderBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;
import com.dalbevik.goheng.utils.DateUtils;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.OrderUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约私教
 */
public class TakeOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, OnItemClickListener {

    private static final int[] INTENTEXTRAS = {1000, 1002, 1003};

    /**
     * Equals lineCount times singleLineCount (6 rows of 4 boxes), so the two per-box arrays below
     * have one slot for each checkbox that getCheck builds.
     */
    private static final int totalSelectableCount = 24;
    /**
     * Hour shown on the first box; box i stands for hour timeStartCount + i, so with 0 the boxes
     * run from 0:00 to 23:00 and a box's index is its hour.
     */
    private static final int timeStartCount = 0;
    /**
     * Largest hour getCurrentCheckboxEnable accepts from the server; values outside
     * timeStartCount..timeEndcount are ignored.
     */
    private static final int timeEndcount = 23;
    private static final int singleLineCount = 4;
    private static final int lineCount = 6;

    private RequestQueue requestQueue;
    private GridView grid;
    private TextView takeOrder_site;
    private TextView takeOrder_coachName;
    private RadioButton takeOrder_onlinePay;
    private RadioButton takeOrder_cardPay;
    private TextView takeOrder_date;
    private TextView takeOrder_duration;
    private Button takeOrder_submit;
    private RadioGroup radioGroup_pay;
    private RelativeLayout takeOrder_rl_noCard;
    private Button takeOrder_buyCard;
    private LinearLayout takeOrder_rl_haveCard;
    private TextView private_count_tv;
    private TextView private_coachName_tv;
    private TextView private_site_tv;

    /**
     * Row container views, one per line of four boxes; the ids2 are looked up inside each row, so
     * the same four ids repeat across rows.
     */
    private int[] ids = {R.id.checkLine1, R.id.checkLine2, R.id.checkLine3, R.id.checkLine4, R.id.checkLine5, R.id.checkLine6};
    private int[] ids2 = {R.id.item_checkbox1, R.id.item_checkbox2, R.id.item_checkbox3, R.id.item_checkbox4};
    private LayoutInflater layoutInflater;
    private RadioGroup radioGroup_week;
    private int[] radioIds = {R.id.week_radio1, R.id.week_radio2, R.id.week_radio3, R.id.week_radio4, R.id.week_radio5, R.id.week_radio6, R.id.week_radio7};
    private List<RadioButton> radios = new ArrayList<>();

    private ScrollView scroll;
    /**
     * Split hour lists for each day, at the same index as privateClassTimeInfo and the week radio
     * buttons; the TakeOrderBean subscriber fills them.
     */
    private List<String[]> available = new ArrayList<>();
    private List<String[]> unavailable = new ArrayList<>();

    private List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Snapshot of the checked boxes as they stood after the previous click; resetCheckedState
     * compares the new click against it and refreshes it at the end.
     */
    private boolean[] checkStatus = new boolean[totalSelectableCount];
    /**
     * Which boxes the selected day allows; getCurrentCheckboxEnable only ever sets entries to
     * true, so callers must clear it first (a new array is all false).
     */
    private boolean[] checkBoxEnable = new boolean[totalSelectableCount];

    private boolean isOnlinePay = true;
    private AlertView alertCardpay;
    private AlertView alertNoSelect;
    private String coachId;
    private List<TakeOrderBean.PrivateClassTimeInfoEntity> privateClassTimeInfo;
    private List<TakeOrderBean.CoachInfoEntity> coachInfo;
    /**
     * True when the coach info's isCard is "0"; decides which card panel the card-pay option
     * shows.
     */
    private boolean hasCard = false;
    private String memberId;
    private List<TakeOrderBean.ClassCardEntity> classCard;
    /**
     * Hours left on the first class card; card payment is refused when more boxes than this are
     * checked.
     */
    private int remainderClassHour = 0;
    /**
     * Price from the launching intent, or -100 when that extra is absent; used as the online price
     * only when it differs from the coach's course price.
     */
    private int priceReal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_order);
        setBaseBarContentVisiblity(1, 1, 0);


        Intent intent = getIntent();
        coachId = intent.getStringExtra("COACH_ID");
        priceReal = intent.getIntExtra("COACH_PRICE", -100);
        memberId = ((MyApplication)getApplication()).getMemberId();

        // Shown when submit is pressed with no hour checked; its button goes to onItemClick, which
        // scrolls the page back to the top.
        alertNoSelect = new AlertView("提示",
                "请选择您的上课时间",
                null,
                new String[]{"确定"},
                null,
                this,
                AlertView.Style.Alert, this).setCancelable(true);

        // Order matters: bindViews finds the radio groups that setListeners attaches to, and
        // getCheck builds the disabled checkbox grid before any data arrives.
        bindViews();
        setListeners();
        getCheck();

        // Registered before the request is queued, so the subscribers are in place for the reply;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        pd.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog before the data arrives leaves nothing to book, so the
        // screen closes; once isSuccess is set, a cancel only hides the dialog.
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!isSuccess)
                    finish();
            }
        });
        pd.show();

        // Asks for the coach's available and unavailable time spans; the request is given a
        // TakeOrderBean, the type the first subscriber below handles.
        Map<String, String> params = new HashMap<String, String>();
        params.put("coachId", coachId);
        params.put("memberId", memberId);
        params.put("type", "1");
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://app.example:8080/appProject/appMemberCoach/getCoachAvailableAndUnAvailableTimeSpan.html",
                new TakeOrderBean(), params, this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    @Override
    public void onBackPressed() {
        if (pd.isShowing()) {
            pd.dismiss();
        }
        finish();
    }

    @Subscribe
    public void onEventMainThread(TakeOrderBean takeOrderBean) {
        if ("1".equals(takeOrderBean.getInfo().get(0).getStatus())) {
            Toast.makeText(this, takeOrderBean.getInfo().get(0).getMessage(), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            finish();
        } else {
            pd.dismiss();
            isSuccess = true;
            privateClassTimeInfo = takeOrderBean.getPrivateClassTimeInfo();
            coachInfo = takeOrderBean.getCoachInfo();
            LogUtil.w("gh", "ddd");
            takeOrder_site.setText(coachInfo.get(0).getStudioName());
            takeOrder_coachName.setText("" + coachInfo.get(0).getNickName());

            // isCard "0" means the member holds a card for this coach; any other value, null
            // included, gives false.
            hasCard = "0".equals(coachInfo.get(0).getIsCard()) ? true : false;

            classCard = takeOrderBean.getClassCard();
            // Only the first card is used, both for the hour count and for classCardNo on card
            // payment.
            if (classCard != null && classCard.size() > 0) {
                remainderClassHour = classCard.get(0).getHour();
                private_count_tv.setText("" + classCard.get(0).getHour());
                private_coachName_tv.setText(coachInfo.get(0).getNickName());
                private_site_tv.setText(coachInfo.get(0).getStudioName());
            }

            if (privateClassTimeInfo != null) {
                for (int i = 0; i < privateClassTimeInfo.size(); i++) {
                    String lessonDate = privateClassTimeInfo.get(i).getLessonDate();
                    // lessonDate is read as yyyyMMdd: four year digits, then two for the month and
                    // two for the day.
                    String year = lessonDate.substring(0, 4);
                    String month = lessonDate.substring(4, 6);
                    String day = lessonDate.substring(6, 8);
                    radios.get(i).setText(DateUtils.getWeekOfDate(year, month, day) + "\n" + month + "." + day);
                    String availableTimeSpan = privateClassTimeInfo.get(i).getAvailableTimeSpan();
                    String unAvailableTimeSpan = privateClassTimeInfo.get(i).getUnAvailableTimeSpan();
                    // Spans are comma-separated hour numbers kept as strings here;
                    // getCurrentCheckboxEnable parses them later.
                    String[] avai = availableTimeSpan.split(",");
                    String[] unavai = unAvailableTimeSpan.split(",");
                    available.add(avai);
                    unavailable.add(unavai);
                }
            }

            // Day 0 is shown first without its radio button being checked, so the grid, dateSpan
            // and date label are filled here directly rather than through onCheckedChanged.
            if (privateClassTimeInfo != null && !privateClassTimeInfo.isEmpty()) {
                getCurrentCheckboxEnable(0);
                setCheckBoxesEnable(checkBoxEnable);
                setDate(0);
                dateSpan = yearRadio + "-" + monthRadio + "-" + dayRadio;
                takeOrder_date.setText(yearRadio + "-" + monthRadio + "-" + dayRadio + "  " + DateUtils.getWeekOfDate(yearRadio, monthRadio, dayRadio));
            }
        }
    }

    /**
     * Labels the seven week buttons with dates from DateUtils until the server's lesson dates
     * replace them, and hides both card panels so the screen starts in the online-pay state.
     */
    private void bindViews() {
        scroll = (ScrollView) findViewById(R.id.takeOrder_scroll);

        List<Date> dates = DateUtils.dateToWeek();
        List<String> weeks = DateUtils.week(dates);
        List<String> formatDates = DateUtils.formatDate(dates);

        for (int i = 0; i < radioIds.length; i++) {
            RadioButton radio = (RadioButton) findViewById(radioIds[i]);
            radio.setText(weeks.get(i) + "\n" + formatDates.get(i));
            radios.add(radio);
        }

        takeOrder_site = (TextView) findViewById(R.id.takeOrder_site);
        takeOrder_coachName = (TextView) findViewById(R.id.takeOrder_coachName);
        takeOrder_date = (TextView) findViewById(R.id.takeOrder_date);
        takeOrder_duration = (TextView) findViewById(R.id.takeOrder_duration);

        takeOrder_onlinePay = (RadioButton) findViewById(R.id.takeOrder_onlinePay);
        takeOrder_cardPay = (RadioButton) findViewById(R.id.takeOrder_cardPay);
        takeOrder_rl_noCard = (RelativeLayout) findViewById(R.id.takeOrder_rl_noCard);
        takeOrder_buyCard = (Button) findViewById(R.id.takeOrder_buyCard);
        takeOrder_rl_haveCard = (LinearLayout) findViewById(R.id.takeOrder_rl_haveCard);

        radioGroup_pay = (RadioGroup) findViewById(R.id.radioGroup_pay);
        radioGroup_week = (RadioGroup) findViewById(R.id.radioGroup_week);
        takeOrder_submit = (Button) findViewById(R.id.takeOrder_submit);

        takeOrder_rl_haveCard.setVisibility(View.GONE);
        takeOrder_rl_noCard.setVisibility(View.GONE);

        private_count_tv = (TextView) findViewById(R.id.private_count_tv);
        private_coachName_tv = (TextView) findViewById(R.id.private_coachName_tv);
        private_site_tv = (TextView) findViewById(R.id.private_site_tv);
    }

    /**
     * Loading dialog shared by the initial load and card payment; onDestroy sets it to null.
     */
    private ProgressDialog pd = null;
    /**
     * Set once the schedule has loaded; the dialog's cancel listener reads it.
     */
    private boolean isSuccess = false;
    /**
     * Set when a card payment succeeds; closing alertCardpay then finishes the screen.
     */
    private boolean isPaid = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pd = null;
        // Unregistering here stops EventBus from calling the subscribers on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Walks the six rows and the four boxes in each row in order, so the running count gives tags
     * 0 to 23, equal to each box's index in checkBoxes; onClick reads that tag back as the index.
     * Every box starts disabled until a day's open hours are applied.
     */
    public void getCheck() {
        int count = 0;
        for (int i = 0; i < lineCount; i++) {
            View view = findViewById(ids[i]);
            for (int j = 0; j < singleLineCount; j++) {
                CheckBox cb = (CheckBox) view.findViewById(ids2[j]);
                cb.setEnabled(false);
                cb.setTag(count++);
                cb.setOnClickListener(this);
                checkBoxes.add(cb);
            }
        }

        LogUtil.w("check", "总共的checkBox的个数，checkBoxes.size() = " + checkBoxes.size());

        for (int i = 0; i < checkBoxes.size(); i++) {
            // Box i is labelled with hour timeStartCount + i; for example, index 9 shows 9:00.
            checkBoxes.get(i).setText((timeStartCount + i) + ":00");
        }
    }

    /**
     * True as soon as one box is checked; false if none is.
     */
    public boolean isSelectClass() {
        boolean flag = false;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    /**
     * Number of checked boxes, sent as the booked hours (hour and PAY_TIME_INT);
     * getSelectClassCount counts the same way.
     */
    public int getClassCount() {
        int classCount = 0;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                classCount++;
            }
        }
        return classCount;
    }

    public int getSelectClassCount() {
        int classCount = 0;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                classCount++;
            }
        }
        return classCount;
    }

    /**
     * Handles the buy-card and submit buttons by view id; both send a logged-out user to
     * LoginActivity instead.
     */
    public void takeOrderClick(View view) {
        switch (view.getId()) {
            case R.id.takeOrder_buyCard:
                if (((MyApplication) getApplication()).getUserLoginStatus()) {
                    Intent buyCardIntent = new Intent(this, CourseCardDetailActivity.class);
                    buyCardIntent.putExtra("PAY_COACH_ID", coachId);
                    startActivity(buyCardIntent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.takeOrder_submit:

                if (((MyApplication) getApplication()).getUserLoginStatus()) {

                    if (isSelectClass()) {

                        // The have-card panel is visible only after card pay was picked with
                        // hasCard true, so this branch is card payment; otherwise the order goes
                        // to PayDetailActivity. Card pay without a card shows the no-card panel
                        // and makes submit unclickable.
                        if (takeOrder_rl_haveCard.getVisibility() == View.VISIBLE) {
                            if (hasCard) {
                                // Refuses card payment when more hours are checked than the card
                                // holds; for example, 3 boxes against 2 hours shows the shortage
                                // alert instead.
                                if (getSelectClassCount() <= remainderClassHour) {
                                    pd.show();
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("studioId", coachInfo.get(0).getStudioId() + "");
                                    params.put("coachId", coachId);
                                    params.put("memberId", memberId);
                                    // hour, timeSpan and classDate come from the grid and the
                                    // Handler-built strings, so they describe the current
                                    // selection and the chosen day.
                                    params.put("hour", getClassCount() + "");
                                    params.put("timeSpan", timeSpan);
                                    params.put("classDate", dateSpan);
                                    // These describe the coach's day as it would stand after this
                                    // booking: checked hours move from the open list to the taken
                                    // list.
                                    params.put("availableTime", getAvailableTime());
                                    params.put("unAvailableTime", getUnAvailableTime());
                                    params.put("payType", "02");
                                    params.put("classCardNo", classCard.get(0).getClassCardNo());
                                    params.put("orderNum", OrderUtils.generateOrderId(coachId, Constant.ORDER_P));
                                    StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                                            "http://app.example:8080/appProject/appPrivateClass/payBycard.html",
                                            new PayByCardBean(), params, this);
                                    requestQueue.add(stringRequest);
                                } else {
                                    alertCardpay = new AlertView("提示",
                                            "卡中剩余的课时数不足，请选择其他方式支付",
                                            null,
                                            new String[]{"确定"},
                                            null,
                                            this,
                                            AlertView.Style.Alert, this).setCancelable(true);
                                        alertCardpay.show();
                                }
                            }
                        } else {
                            Intent payDetailIntent = new Intent(this, PayDetailActivity.class);
                            payDetailIntent.putExtra("PAY_FOR_TYPE", Constant.PAY_USE_MONEY);
                            payDetailIntent.putExtra("PAY_STUDIO_ID", "" + coachInfo.get(0).getStudioId());
                            payDetailIntent.putExtra("PAY_COACH_ID", coachId);
                            payDetailIntent.putExtra("PAY_STUDIO_NAME", takeOrder_site.getText().toString());
                            payDetailIntent.putExtra("PAY_COACH_NAME", takeOrder_coachName.getText().toString());
                            payDetailIntent.putExtra("PAY_TIME_SPAN", timeSpan);
                            payDetailIntent.putExtra("PAY_DATE", dateSpan);
                            payDetailIntent.putExtra("PAY_TIME_INT", getClassCount());
                            // The intent price wins only when it was supplied (not -100) and
                            // differs from the course price; for example, intent 80 with course
                            // price 100 sends 80, while a missing extra sends 100.
                            if (priceReal != coachInfo.get(0).getCoursePrice() && priceReal != -100) {
                                payDetailIntent.putExtra("PAY_PRICE", priceReal);
                            } else {
                                payDetailIntent.putExtra("PAY_PRICE", coachInfo.get(0).getCoursePrice());
                            }

                            payDetailIntent.putExtra("PAY_IS_VIP", coachInfo.get(0).getIsCoupon());

                            payDetailIntent.putExtra("PAY_AVAILABLE", getAvailableTime());
                            payDetailIntent.putExtra("PAY_UN_AVAILABLE", getUnAvailableTime());
                            startActivity(payDetailIntent);
                        }

                    } else {
                        alertNoSelect.show();
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Builds a comma list of the day's taken hours: any hour below timeStartCount (none while it
     * is 0), then every box that is disabled or checked, as timeStartCount + index. With only 9
     * and 10 enabled and 9 checked, it lists every hour from 0 to 23 except 10.
     */
    public String getUnAvailableTime() {
        StringBuffer sb = new StringBuffer();
        List<Integer> timeInt = new ArrayList<>();


        for (int i = 0; i < timeStartCount; i++) {
            timeInt.add(i);
        }

        for (int i = 0; i < checkBoxes.size(); i++) {
            if (!checkBoxes.get(i).isEnabled() || checkBoxes.get(i).isChecked()) {
                timeInt.add(timeStartCount + i);
            }
        }

        // Commas go only between entries; an empty list gives an empty string.
        for (int i = 0; i < timeInt.size(); i++) {

            if (i == timeInt.size() - 1) {
                sb.append(timeInt.get(i));
            } else {
                sb.append(timeInt.get(i) + ",");
            }
        }
        return sb.toString();
    }

    /**
     * Lists the enabled boxes left unchecked, that is, open hours this order does not take; in the
     * example above it returns "10". Its test is the exact opposite of getUnAvailableTime's, so
     * each box lands in just one of the two lists.
     */
    public String getAvailableTime() {
        StringBuffer sb = new StringBuffer();
        List<Integer> timeInt = new ArrayList<>();


        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isEnabled() && !checkBoxes.get(i).isChecked()) {
                timeInt.add(timeStartCount + i);
            }
        }


        for (int i = 0; i < timeInt.size(); i++) {
            if (i == timeInt.size() - 1) {
                sb.append(timeInt.get(i));
            } else {
                sb.append(timeInt.get(i) + ",");
            }
        }
        return sb.toString();
    }

    /**
     * One listener serves both radio groups; onCheckedChanged tells them apart by group id.
     */
    public void setListeners() {
        radioGroup_pay.setOnCheckedChangeListener(this);
        radioGroup_week.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Day change: clear the allowed-hours array and all checks, load the chosen day's open
        // hours and date, then apply them to the boxes.
        switch (group.getId()) {
            case R.id.radioGroup_week:
                for (int i = 0; i < checkBoxes.size(); i++) {
                    checkBoxEnable[i] = false;
                }

                for (int i = 0; i < checkBoxes.size(); i++) {
                    checkBoxes.get(i).setChecked(false);
                }

                // what 1 makes the Handler rebuild dateSpan and the date label from the fields
                // setDate has just set; obj carries the day number, which that case does not read.
                Message message = handler.obtainMessage();
                message.what = 1;
                switch (checkedId) {
                    case R.id.week_radio1:
                        LogUtil.w("gh", "week1");
                        getCurrentCheckboxEnable(0);
                        setDate(0);
                        message.obj = "1";
                        break;
                    case R.id.week_radio2:
                        LogUtil.w("gh", "week2");
                        getCurrentCheckboxEnable(1);
                        setDate(1);
                        message.obj = "2";
                        break;
                    case R.id.week_radio3:
                        LogUtil.w("gh", "week3");
                        getCurrentCheckboxEnable(2);
                        setDate(2);
                        message.obj = "3";
                        break;
                    case R.id.week_radio4:
                        LogUtil.w("gh", "week4");
                        getCurrentCheckboxEnable(3);
                        setDate(3);
                        message.obj = "4";
                        break;
                    case R.id.week_radio5:
                        LogUtil.w("gh", "week5");
                        getCurrentCheckboxEnable(4);
                        setDate(4);
                        message.obj = "5";
                        break;
                    case R.id.week_radio6:
                        LogUtil.w("gh", "week6");
                        getCurrentCheckboxEnable(5);
                        setDate(5);
                        message.obj = "6";
                        break;
                    case R.id.week_radio7:
                        LogUtil.w("gh", "week7");
                        getCurrentCheckboxEnable(6);
                        setDate(6);
                        message.obj = "7";
                        break;
                    // An id outside the seven leaves every box disabled and the date unchanged.
                    default:
                        break;
                }

                setCheckBoxesEnable(checkBoxEnable);
                handler.sendMessage(message);
                break;
            // Submit is made clickable again first, undoing the lock set when card pay was chosen
            // without a card.
            case R.id.radioGroup_pay:
                takeOrder_submit.setClickable(true);
                switch (checkedId) {
                    case R.id.takeOrder_onlinePay:
                        takeOrder_rl_haveCard.setVisibility(View.GONE);
                        takeOrder_rl_noCard.setVisibility(View.GONE);
                        break;
                    case R.id.takeOrder_cardPay:
                        if (hasCard) {
                            takeOrder_submit.setClickable(true);
                            takeOrder_rl_haveCard.setVisibility(View.VISIBLE);
                            takeOrder_rl_noCard.setVisibility(View.GONE);
                        } else {
                            takeOrder_submit.setClickable(false);
                            takeOrder_rl_haveCard.setVisibility(View.GONE);
                            takeOrder_rl_noCard.setVisibility(View.VISIBLE);
                        }
                        // Scrolls to the bottom after the panel change so the card panel area
                        // comes into view.
                        scrollTopOrDown(View.FOCUS_DOWN);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private String dayRadio;
    private String monthRadio;
    private String yearRadio;

    /**
     * Splits day n's lessonDate into the yearRadio, monthRadio and dayRadio strings used by the
     * Handler and the date label; n must be below privateClassTimeInfo.size().
     */
    public void setDate(int n) {
        String date = privateClassTimeInfo.get(n).getLessonDate();
        yearRadio = date.substring(0, 4);
        monthRadio = date.substring(4, 6);
        dayRadio = date.substring(6, 8);
    }

    /**
     * Marks day index's open hours in checkBoxEnable without clearing it first; -1 entries and
     * hours outside timeStartCount..timeEndcount are skipped. For example, entries "8", "9", "-1"
     * enable boxes 8 and 9 only.
     */
    public void getCurrentCheckboxEnable(int index) {

        for (int i = 0; i < available.get(index).length; i++) {
            LogUtil.w("gh", "可用时间:" + available.get(index)[i]);
        }
        for (int i = 0; i < available.get(index).length; i++) {
            int n = Integer.parseInt(available.get(index)[i]);
            if (!(n == -1)) {
                if (n >= timeStartCount && n <= timeEndcount) {
                    LogUtil.w("check", "可用时间：" + n);
                    checkBoxEnable[n-timeStartCount] = true;
                }
            }
        }

    }

    /**
     * Posting defers the scroll until the current event handling has finished, so it comes after
     * the visibility changes made just before.
     */
    public void scrollTopOrDown(final int topOrDown) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(topOrDown);
            }
        });
    }


    /**
     * Time range and date of the selection, set by the Handler and sent with either payment path;
     * both are empty until set.
     */
    private String timeSpan = "";
    private String dateSpan = "";

    /**
     * Created with the activity on the main thread and bound to it, so its cases may update the
     * labels directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dateSpan = yearRadio + "-" + monthRadio + "-" + dayRadio;
                    takeOrder_date.setText(yearRadio + "-" + monthRadio + "-" + dayRadio + "  " + DateUtils.getWeekOfDate(yearRadio, monthRadio, dayRadio));
                    break;
                case 2:
                    // -100 is onClick's marker for no checked box.
                    if (msg.arg1 == -100){
                        takeOrder_duration.setText("0课时");
                    }else {
                        // The span ends one hour past the last checked box and starts count hours
                        // earlier, which holds because the checked boxes are kept contiguous. For
                        // example, boxes 9, 10 and 11 give arg1 11 and count 3, so 9:00-12:00 and
                        // 3课时.
                        timeSpan = msg.arg1 + timeStartCount + 1 - Integer.parseInt(msg.obj.toString()) + ":00" + "-" + (msg.arg1 + timeStartCount + 1) + ":00";
                        takeOrder_duration.setText(timeSpan + "  " + msg.obj.toString() + "课时");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

        int tag = Integer.parseInt(v.getTag().toString());
        LogUtil.w("gh", tag + "tag");
        resetCheckedState(tag);
        int count = 0;
        int index = -100;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                index = i;
                count++;
            }
        }
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = count + "";
        msg.arg1 = index;
        handler.sendMessage(msg);
    }

    /**
     * indexIsChecked is the state after the click, while checkStatus still holds the state before
     * it. A box next to a previously checked box is forced to checked, extending the run; any
     * other box becomes the only one checked. If the click unchecked the box, it is unchecked
     * again when it was an end of the old run (shrinking the run), or it becomes the sole checked
     * box when it lay strictly inside.
     */
    private void resetCheckedState(int index) {
        boolean indexIsChecked = checkBoxes.get(index).isChecked();
        LogUtil.w("gh", index + ":" + indexIsChecked);
        if (isLegal(index)) {
            addChecked(index);
        } else {
            setOnlyOneChecked(index);
        }
        // For example, with old run 9-11: clicking 12 gives 9-12, clicking 11 gives 9-10, clicking
        // 10 leaves only 10, and clicking 15 leaves only 15; clicking the sole checked box clears
        // the grid.
        if (!indexIsChecked && (firstCheckedIndex() == index || lastCheckedIndex() == index)) {
            checkBoxes.get(index).setChecked(false);

        } else if (!indexIsChecked && index > firstCheckedIndex() && index < lastCheckedIndex()) {
            setOnlyOneChecked(index);
        }

        // The snapshot is taken last so the next click's isLegal, firstCheckedIndex and
        // lastCheckedIndex see this click's result.
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkStatus[i] = checkBoxes.get(i).isChecked();
        }
    }

    /**
     * Lowest checked index in the checkStatus snapshot, or -300 when none is set; lastCheckedIndex
     * mirrors it from the top.
     */
    public int firstCheckedIndex() {
        int n = -300;
        for (int i = 0; i < checkStatus.length; i++) {
            if (checkStatus[i]) {
                n = i;
                break;
            }
        }
        return n;
    }

    public int lastCheckedIndex() {
        int n = -300;
        for (int i = checkStatus.length - 1; i >= 0; i--) {
            if (checkStatus[i]) {
                n = i;
                break;
            }
        }
        return n;
    }

    /**
     * True when a neighbour of current was checked in the snapshot; boxes 0 and the last have only
     * one neighbour, so only that side is read and the array is never indexed past its ends.
     */
    public boolean isLegal(int current) {
        boolean flag;

        if (current == 0) {
            flag = checkStatus[current + 1];
        } else if (current == checkBoxes.size() - 1) {
            flag = checkStatus[current - 1];
        } else {
            flag = checkStatus[current - 1] || checkStatus[current + 1];
        }

        return flag;
    }

    /**
     * Clears every box and checks only index, starting a new one-hour run.
     */
    private void setOnlyOneChecked(int index) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(false);
        }
        checkBoxes.get(index).setChecked(true);
    }

    private void addChecked(int index) {
        checkBoxes.get(index).setChecked(true);
    }

    /**
     * The array needs at least checkBoxes.size() entries; a disabled box also counts as taken in
     * getUnAvailableTime.
     */
    private void setCheckBoxesEnable(boolean[] checkBoxesEnable) {
        LogUtil.w("check", "可用的checkBox个数：" + checkBoxesEnable.length);
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setEnabled(checkBoxesEnable[i]);
        }
    }


    @Override
    public void onItemClick(Object o, int position) {
        if (o == alertCardpay) {
            if (isPaid) {
                finish();
            }
        } else if (o == alertNoSelect) {
            if (position == -1) {

            } else {
                scrollTopOrDown(View.FOCUS_UP);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PayByCardBean payByCardBean) {
        pd.dismiss();
        if ("0".equals(payByCardBean.getInfo().get(0).getStatus())){
            alertCardpay = new AlertView("提示",
                    "此次需消费了" + getSelectClassCount() + "课时",
                    null,
                    new String[]{"确定"},
                    null,
                    this,
                    AlertView.Style.Alert, this);
            alertCardpay.show();
            isPaid = true;
        }

        Toast.makeText(this, payByCardBean.getInfo().get(0).getMessage(), Toast.LENGTH_SHORT).show();
    }
}
