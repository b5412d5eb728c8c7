/*
 * Lets a member book a private lesson with a coach. It loads the coach's bookable days and hours,
 * shows them as seven day buttons and a grid of 24 hour boxes, and then sends the chosen run of
 * hours either to a class-card payment request or to the online payment screen. onCreate builds
 * the grid and posts the schedule request, and the TakeOrderBean subscriber fills the days and
 * enables the first day's hours. Day changes and box clicks pass through the Handler, which writes
 * the shared dateSpan and timeSpan fields that submit later sends. A card payment reply arrives as
 * a PayByCardBean event.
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
 * Listens to both radio groups (day and payment method), to clicks on every hour box, and to
 * button clicks on its AlertViews, so each callback below has to tell its sources apart.
 */
public class TakeOrderActivity2 extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,OnItemClickListener{

    private RadioGroup radioGroup_pay;
    private RadioGroup radioGroup_week;
    private RadioButton takeOrder_onlinePay, takeOrder_cardPay;
    private RelativeLayout takeOrder_rl_noCard;
    private LinearLayout takeOrder_rl_haveCard;
    private Button takeOrder_submit, takeOrder_buyCard;
    /**
     * The grid is 6 rows of 4 boxes, and 6 × 4 = 24 equals totalSelectableCount, so every box
     * index has a slot in checkStatus and checkBoxEnable.
     */
    private int section = 6;
    private int column = 4;
    /**
     * ids are the row layouts and ids2 the box ids inside one row; getCheck looks up ids2 within
     * each row view, so the same four ids repeat in every row.
     */
    private int[] ids = {R.id.checkLine1, R.id.checkLine2, R.id.checkLine3, R.id.checkLine4, R.id.checkLine5,R.id.checkLine6};
    private int[] ids2 = {R.id.item_checkbox1, R.id.item_checkbox2, R.id.item_checkbox3, R.id.item_checkbox4};
    /**
     * A button's position in this array is also its day index into privateClassTimeInfo and
     * available.
     */
    private int[] radioIds = {R.id.week_radio1, R.id.week_radio2, R.id.week_radio3, R.id.week_radio4, R.id.week_radio5, R.id.week_radio6, R.id.week_radio7};
    private List<RadioButton> radios = new ArrayList<>();
    /**
     * One String[] per lesson day, in response order, filled by splitting the comma-separated
     * spans; getCurrentCheckboxEnable reads the available list.
     */
    private List<String[]> available = new ArrayList<>();
    private List<String[]> unavailable = new ArrayList<>();
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private ScrollView scroll;
    private TextView takeOrder_site;
    private TextView takeOrder_coachName;
    private TextView takeOrder_date;
    private TextView takeOrder_duration;
    /**
     * Box i stands for hour i + timeStartCount, so with a start of 0 the box index equals the hour
     * of day.
     */
    private static final int timeEndcount = 23;
    private static final int timeStartCount = 0;
    private static final int totalSelectableCount = timeEndcount - timeStartCount + 1;//总结可选择的区域数
    /**
     * checkStatus is the checked state as it stood after the previous box click, which isLegal and
     * the first/last helpers compare against; checkBoxEnable marks the bookable hours of the
     * chosen day.
     */
    private boolean[] checkStatus = new boolean[totalSelectableCount];
    private boolean[] checkBoxEnable = new boolean[totalSelectableCount];
    private List<TakeOrderBean.PrivateClassTimeInfoEntity> privateClassTimeInfo;
    private List<TakeOrderBean.CoachInfoEntity> coachInfo;
    private static final int INTENTEXTRA_PAY_ONLINE_FOR_COURSE = 1000;
    private static final int INTENTEXTRA_PAY_BY_CARD = 1002;
    private static final int INTENTEXTRA_IMMEDIATERLY_BUY_CARD = 1003;
    private static final int[] INTENTEXTRAS = new int[]{INTENTEXTRA_PAY_ONLINE_FOR_COURSE, INTENTEXTRA_PAY_BY_CARD, INTENTEXTRA_IMMEDIATERLY_BUY_CARD};
    private boolean isOnlinePay = true;
    private boolean hasCard = false;
    private AlertView alertNoSelect;
    private TextView private_count_tv,private_coachName_tv,private_site_tv;
    private LayoutInflater layoutInflater;
    /**
     * Hours left on the first class card; card submit refuses when more hours than this are
     * selected.
     */
    private int remainderClassHour = 0;
    private String memberId;
    private List<TakeOrderBean.ClassCardEntity> classCard;
    //选中的哪一节课的时间
    private String timeSpan = "";
    //选中的哪一天的课时
    private String dateSpan = "";
    private String yearRadio;
    private String monthRadio;
    private String dayRadio;
    private String coachId;
    private AlertView alertCardpay;
    /**
     * Price handed in by the launching intent, or -100 when the extra is absent.
     */
    private int priceReal;
    /**
     * Case 1 follows a day change and rebuilds dateSpan and the date label from the fields set by
     * setDate. Case 2 follows a box click, with arg1 the last checked box (-100 when none) and obj
     * the checked count.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    dateSpan = "" + yearRadio + "-" + monthRadio + "-" + dayRadio;
                    takeOrder_date.setText(yearRadio + "-" + monthRadio + "-" + dayRadio + "  " + DateUtils.getWeekOfDate(yearRadio,monthRadio,dayRadio));
                    break;
                case 2:
                    if ((((msg.arg1) == -100))) {
                        takeOrder_duration.setText("0课时");
                    } else {
                        // Worked example: boxes 18 and 19 checked give arg1 19 and count 2, so the
                        // start is 19 + 0 + 1 - 2 = 18 and the end is 20, giving "18:00-20:00";
                        // this relies on the checked boxes forming one run that ends at arg1.
                        timeSpan = "" + (((msg.arg1) + timeStartCount) + 1 - Integer.parseInt(msg.obj.toString())) + ":00" + "-" + ((msg.arg1) + timeStartCount + 1) + ":00";
                        takeOrder_duration.setText("" + timeSpan + "  " + msg.obj.toString() + "课时");
                    }
                    break;
            }
        }
    };
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    /**
     * isSuccess turns true once the schedule has loaded; isPaid turns true after a successful card
     * payment, so that closing the alert then also closes the screen.
     */
    private boolean isSuccess=false;
    private boolean isPaid = false;

    /**
     * Order matters here: the views and the disabled grid exist before the request is sent,
     * because the reply handler writes into the radios and boxes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_order);
        setBaseBarContentVisiblity(1,1,0);
        Intent intent = getIntent();
        coachId = intent.getStringExtra("COACH_ID");
        // The -100 default is the marker that submit uses to fall back to the coach's own course
        // price.
        priceReal = intent.getIntExtra("COACH_PRICE",-100);
        memberId = ((MyApplication) getApplication()).getMemberId();
        // Passing this as the listener routes its button clicks to onItemClick, which scrolls back
        // up so the user can pick hours.
        alertNoSelect = new AlertView("提示", "请选择您的上课时间", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
        bindViews();
        setListeners();
        getCheck();
        //注册事件
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        pd.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog leaves the screen only while the schedule has not yet
        // loaded.
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(!isSuccess)finish();
            }
        });
        pd.show();
        // The type "1" request asks for this coach's available and unavailable hours; the
        // TakeOrderBean subscriber below fills the screen from the reply.
        Map<String,String> params = new HashMap<>();
        params.put("coachId",coachId);
        params.put("memberId",memberId);
        params.put("type","1");
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://api.example:8080/project/appMemberCoach/getCoachAvailableAndUnAvailableTimeSpan.html", new TakeOrderBean(), params, TakeOrderActivity2.this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    @Override
    public void onBackPressed() {
        // Dismissing first keeps the dialog from staying attached to the finishing activity.
        if (pd.isShowing())pd.dismiss();
        finish();
    }

    /**
     * Status "1" on the first info entry is treated as failure: the server message is shown and
     * the screen closes. Any other status takes the success path.
     */
    @Subscribe
    public void onEventMainThread(TakeOrderBean takeOrderBean) {
        if("1".equals(takeOrderBean.getInfo().get(0).getStatus())){
            Toast.makeText(TakeOrderActivity2.this,takeOrderBean.getInfo().get(0).getMessage(),Toast.LENGTH_SHORT).show();
            pd.dismiss();
            finish();
        }else {
            pd.dismiss();
            isSuccess = true;
            privateClassTimeInfo = takeOrderBean.getPrivateClassTimeInfo();
            coachInfo = takeOrderBean.getCoachInfo();
            LogUtil.w("gh", "ddd");
            //显示数据
            takeOrder_site.setText(coachInfo.get(0).getStudioName());
            takeOrder_coachName.setText(coachInfo.get(0).getNickName() + "");
            // hasCard is true only when the coach's isCard value is "0"; it decides which panel
            // card payment shows.
            hasCard = "0".equals(coachInfo.get(0).getIsCard());
            classCard = takeOrderBean.getClassCard();
            // Only the first card is used. Without a card, remainderClassHour stays 0, so any card
            // submit gets the insufficient-hours alert.
            if (classCard != null && classCard.size() > 0) {
                remainderClassHour = (classCard.get(0).getHour());
                private_count_tv.setText(classCard.get(0).getHour() + "");
                private_coachName_tv.setText(coachInfo.get(0).getNickName());
                private_site_tv.setText(coachInfo.get(0).getStudioName());
            }
            if (privateClassTimeInfo != null) {
                for (int i = 0; i < privateClassTimeInfo.size(); i++) {
                    // lessonDate is read as year, month and day at character positions 0–4, 4–6
                    // and 6–8.
                    String lessonDate = privateClassTimeInfo.get(i).getLessonDate();
                    String year = lessonDate.substring(0, 4);
                    String month = lessonDate.substring(4, 6);
                    String day = lessonDate.substring(6, 8);
                    // Entry i relabels radio i, replacing the placeholder labels set in bindViews,
                    // so the response days are matched to the radios by position.
                    radios.get(i).setText(DateUtils.getWeekOfDate(year,month,day) + "\n" + month + "." + day);
                    String availableTimeSpan = privateClassTimeInfo.get(i).getAvailableTimeSpan();
                    String unAvailableTimeSpan = privateClassTimeInfo.get(i).getUnAvailableTimeSpan();
                    String[] avai = availableTimeSpan.split(",");
                    String[] unavai = unAvailableTimeSpan.split(",");
                    // Appending per entry keeps available.get(i) aligned with radio i.
                    available.add(avai);
                    unavailable.add(unavai);
                }
            }
            // The first day is preselected by doing the same work as a day change: enable its
            // hours, set the date fields and fill dateSpan and the label.
            if (privateClassTimeInfo != null && !privateClassTimeInfo.isEmpty()) {
                getCurrentCheckboxEnable(0);
                setCheckBoxesEnable(checkBoxEnable);
                setDate(0);
                //默认显示第一个可点击的日期
                dateSpan = yearRadio + "-" + monthRadio + "-" + dayRadio;
                takeOrder_date.setText(yearRadio + "-" + monthRadio + "-" + dayRadio + "  " + DateUtils.getWeekOfDate(yearRadio,monthRadio,dayRadio));
            }
        }
    }

    /**
     * Looks up every view once; the payment panels start hidden, and the seven day buttons get
     * interim labels built from DateUtils lists indexed in step with radioIds.
     */
    private void bindViews() {
        scroll = (ScrollView) findViewById(R.id.takeOrder_scroll);
        List<Date> dates = DateUtils.dateToWeek();
        List<String> weeks = DateUtils.week(dates);
        List<String> formatDates = DateUtils.formatDate(dates);
        //为每个Radio设置星期和日期
        for (int i = 0; i < radioIds.length; i++) {
            RadioButton radio = ((RadioButton) findViewById(radioIds[i]));
            radio.setText(weeks.get(i) + "\n" + formatDates.get(i));
            radios.add(radio);
        }
        takeOrder_site = (TextView) findViewById(R.id.takeOrder_site);
        takeOrder_coachName = (TextView) findViewById(R.id.takeOrder_coachName);
        takeOrder_date = (TextView) findViewById(R.id.takeOrder_date);
        takeOrder_duration = (TextView) findViewById(R.id.takeOrder_duration);
        takeOrder_onlinePay = ((RadioButton) findViewById(R.id.takeOrder_onlinePay));
        takeOrder_cardPay = ((RadioButton) findViewById(R.id.takeOrder_cardPay));
        takeOrder_rl_noCard = ((RelativeLayout) findViewById(R.id.takeOrder_rl_noCard));
        takeOrder_buyCard = ((Button) findViewById(R.id.takeOrder_buyCard));
        takeOrder_rl_haveCard = ((LinearLayout) findViewById(R.id.takeOrder_rl_haveCard));
        radioGroup_pay = (RadioGroup) findViewById(R.id.radioGroup_pay);
        radioGroup_week = (RadioGroup) findViewById(R.id.radioGroup_week);
        takeOrder_submit = ((Button) findViewById(R.id.takeOrder_submit));
        // Both panels hidden matches online pay as the default; submit picks the card path only
        // when the have-card panel is visible.
        takeOrder_rl_haveCard.setVisibility(View.GONE);
        takeOrder_rl_noCard.setVisibility(View.GONE);
        private_count_tv = ((TextView) findViewById(R.id.private_count_tv));
        private_coachName_tv = ((TextView) findViewById(R.id.private_coachName_tv));
        private_site_tv = ((TextView) findViewById(R.id.private_site_tv));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pd=null;
        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the 24 boxes row by row, tagging each with its running index so onClick knows which
     * hour was hit. All start disabled until a day's hours are known. Example: row index 1, column
     * index 2 gives tag 1 × 4 + 2 = 6 and label "6:00".
     */
    public void getCheck() {
        int count = 0;
        for (int index = 0; index < section; index++) {
            View view = findViewById(ids[index]);
            for (int i = 0; i < column; i++) {
                CheckBox cb = ((CheckBox) view.findViewById(ids2[i]));
                cb.setEnabled(false);
                cb.setTag(count++);
                cb.setOnClickListener(this);
                checkBoxes.add(cb);
            }
        }
        LogUtil.w("check","总共的checkBox的个数，checkBoxes.size() = "+checkBoxes.size());
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setText((i+timeStartCount)+":00");
        }
    }

    /**
     * 判断是否选中课时
     *
     * @return
     */
    public boolean isSelectClass() {
        // Stops at the first checked box; false when none is checked.
        boolean isSelect = false;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * 获取选中课时的个数
     *
     * @return
     */
    public int getClassCount() {
        // Counts the checked boxes; this count is sent as the hour total for both payment paths.
        int count = 0;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) count++;
        }
        return count;
    }

    /**
     * Counts the same way as getClassCount; it is compared with the card's remaining hours and
     * shown in the success alert.
     */
    public int getSelectClassCount() {
        int count = 0;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) count++;
        }
        return count;
    }

    /**
     * Handles the buy-card and submit buttons; in both cases a logged-out user is sent to
     * LoginActivity instead.
     */
    public void takeOrderClick(View view) {
        switch (view.getId()) {
            case R.id.takeOrder_buyCard:
                if (((MyApplication) getApplication()).getUserLoginStatus()) {
                    Intent buyCardIntent = new Intent(TakeOrderActivity2.this, CourseCardDetailActivity.class);
                    buyCardIntent.putExtra("PAY_COACH_ID",coachId);
                    startActivity(buyCardIntent);
                } else {
                    Intent intent = new Intent(TakeOrderActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.takeOrder_submit:
                if (((MyApplication) getApplication()).getUserLoginStatus()) {
                    if (isSelectClass()) {
                        // The card path runs only while the have-card panel is showing, which
                        // onCheckedChanged does only for card pay with hasCard; card pay without a
                        // card makes submit non-clickable instead.
                        if (takeOrder_rl_haveCard.getVisibility() == View.VISIBLE) {
                            if (hasCard) {
                                // Example: 3 hours selected with 2 left on the card shows the
                                // alert, while 2 selected with 2 left sends the request.
                                if(getSelectClassCount()<=remainderClassHour){
                                    // The dialog is dismissed by the PayByCardBean subscriber when
                                    // the reply arrives.
                                    pd.show();
                                    Map<String,String> params = new HashMap<>();
                                    params.put("studioId",""+coachInfo.get(0).getStudioId());
                                    params.put("coachId",coachId);
                                    params.put("memberId",memberId);
                                    params.put("hour",""+getClassCount());
                                    params.put("timeSpan",timeSpan);//上课时间段：得到选择的是第几节课到第几节课  18:00-20:00
                                    params.put("classDate",dateSpan);
                                    // Both strings are read from the current box states, so the
                                    // selected hours are reported as unavailable and left out of
                                    // the available list.
                                    params.put("availableTime", getAvailableTime());
                                    params.put("unAvailableTime", getUnAvailableTime());
                                    params.put("payType", "02");
                                    params.put("classCardNo", classCard.get(0).getClassCardNo());
                                    // The order number comes from OrderUtils, built from the coach
                                    // id and "00".
                                    params.put("orderNum", OrderUtils.generateOrderId(coachId,"00"));
                                    StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://api.example:8080/project/appPrivateClass/payBycard.html", new PayByCardBean(), params, TakeOrderActivity2.this);
                                    requestQueue.add(stringRequest);
                                }else {
                                    alertCardpay = new AlertView("提示", "卡中剩余的课时数不足，请选择其他方式支付", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
                                    alertCardpay.show();
                                }
                            }
                        } else {
                            //默认：线上支付可选
                            Intent payDetailIntent = new Intent(TakeOrderActivity2.this, PayDetailActivity.class);
                            // With no card panel showing, the order goes to PayDetailActivity,
                            // which receives the schedule, selection and price as extras.
                            payDetailIntent.putExtra("PAY_FOR_TYPE",INTENTEXTRA_PAY_ONLINE_FOR_COURSE);//支付类型
                            payDetailIntent.putExtra("PAY_STUDIO_ID",coachInfo.get(0).getStudioId()+"");//课馆id
                            payDetailIntent.putExtra("PAY_COACH_ID", coachId);//教练id
                            payDetailIntent.putExtra("PAY_STUDIO_NAME", takeOrder_site.getText().toString());//课馆名称
                            payDetailIntent.putExtra("PAY_COACH_NAME", takeOrder_coachName.getText().toString());//教练名称
                            payDetailIntent.putExtra("PAY_TIME_SPAN", timeSpan);//支付时选中的时间段
                            payDetailIntent.putExtra("PAY_DATE", dateSpan);//支付时选中的日期
                            payDetailIntent.putExtra("PAY_TIME_INT", getClassCount());//选中的课时数
                            // The intent price wins when it was given and differs from the course
                            // price; otherwise the course price is used. Example: intent 150 with
                            // course 200 sends 150, while a missing extra (-100) sends 200.
                            if (priceReal != coachInfo.get(0).getCoursePrice() && priceReal != -100) {
                                payDetailIntent.putExtra("PAY_PRICE", priceReal);//传入的价格
                            } else {
                                payDetailIntent.putExtra("PAY_PRICE", coachInfo.get(0).getCoursePrice());//价格
                            }
                            payDetailIntent.putExtra("PAY_IS_VIP", coachInfo.get(0).getIsCoupon());//是否是会员
                            payDetailIntent.putExtra("PAY_AVAILABLE", getAvailableTime());
                            payDetailIntent.putExtra("PAY_UN_AVAILABLE", getUnAvailableTime());
                            startActivity(payDetailIntent);
                        }
                    } else {
                        alertNoSelect.show();
                    }
                } else {
                    Intent intent = new Intent(TakeOrderActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Lists in ascending order every hour whose box is disabled or checked, joined with commas.
     * The first loop adds the hours before timeStartCount, which is none when the start is 0.
     * Example: hours 8–20 enabled with 18 and 19 checked gives "0,…,7,18,19,21,22,23".
     */
    public String getUnAvailableTime() {
        StringBuffer sb = new StringBuffer();
        List<Integer> timeInt = new ArrayList<>();
        for (int i=0;i<timeStartCount;i++){
           timeInt.add(i);
        }
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (!checkBoxes.get(i).isEnabled()||checkBoxes.get(i).isChecked()) { //说明此时间段不可用
                timeInt.add(i+timeStartCount);
            }
        }
        // A comma goes after every item except the last.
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
     * Lists the enabled, unchecked hours, the exact complement of getUnAvailableTime, so every
     * hour appears in one of the two strings. With the same example it gives "8,…,17,20".
     */
    public String getAvailableTime() {
        StringBuffer sb = new StringBuffer();
        List<Integer> timeInt = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isEnabled()) {//可用的checkBox
                if (!checkBoxes.get(i).isChecked()) { //未被选中的checkBox
                    timeInt.add(i+timeStartCount);
                }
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

    public void setListeners() {
        radioGroup_pay.setOnCheckedChangeListener(this);
        radioGroup_week.setOnCheckedChangeListener(this);
    }

    /**
     * A day change clears all enable flags and ticks, then enables the chosen day's hours. Because
     * the flags are applied after the inner switch, an unmatched id leaves every box disabled.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.radioGroup_week:
                for (int i = 0; i < checkBoxes.size(); i++) { //设置checkboxEnable为false
                    checkBoxEnable[i] = false;
                }
                for (int i = 0; i < checkBoxes.size(); i++) { //设置checkbox为非选中状态
                    checkBoxes.get(i).setChecked(false);
                }
                // The message goes out after setDate has run, so case 1 reads the new year, month
                // and day.
                Message message = handler.obtainMessage();
                message.what = 1;
                switch (checkedId) {
                    case R.id.week_radio1:
                    case R.id.week_radio2:
                    case R.id.week_radio3:
                    case R.id.week_radio4:
                    case R.id.week_radio5:
                    case R.id.week_radio6:
                    case R.id.week_radio7:
                        //选中的是第几天（从1开始）
                        int index = 0;
                        // The index is 1-based here and is reduced by one for the list lookups.
                        for (int i = 0; i < radioIds.length; i++) {
                            if (radioIds[i] == checkedId) index = i + 1;
                        }
                        LogUtil.w("gh", "week"+index+"");
                        getCurrentCheckboxEnable(index - 1);
                        setDate(index - 1);
                        message.obj = ""+index;
                        break;
                }
                setCheckBoxesEnable(checkBoxEnable);
                handler.sendMessage(message);
                break;
            case R.id.radioGroup_pay:
                // Any payment change makes submit clickable again; only card pay without a card
                // turns it back off.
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
                        // Posted through the handler so the scroll runs after this callback
                        // returns, bringing the newly shown panel into view.
                        scrollTopOrDown(View.FOCUS_DOWN);
                        break;
                }
                break;
        }
    }

    /**
     * Splits day n's lessonDate into yearRadio, monthRadio and dayRadio; it must run before a case
     * 1 message or a dateSpan rebuild.
     */
    public void setDate(int n) {
        String date = privateClassTimeInfo.get(n).getLessonDate();
        yearRadio = date.substring(0, 4);
        monthRadio = date.substring(4, 6);
        dayRadio = date.substring(6, 8);
    }

    /**
     * Only ever sets flags to true, so the caller must clear the array first, as the day change
     * does. Entries of -1 and hours outside 0–23 are skipped. Example: "8,9,-1" enables boxes 8
     * and 9.
     */
    public void getCurrentCheckboxEnable(int index) {
        for(int i=0;i<available.get(index).length;i++){
            LogUtil.w("gh","可用时间:"+available.get(index)[i]);
        }
        for (int i = 0; i < available.get(index).length; i++) {
            int n = Integer.parseInt(available.get(index)[i]);
            if (n != -1 && (n >= timeStartCount&&n<=timeEndcount)) {
                LogUtil.w("check","可用时间："+n);
                checkBoxEnable[n-timeStartCount] = true;
            }
        }
    }
    public void scrollTopOrDown(final int topOrDown) {
        handler.post(new Runnable() {
            public void run() {
                scroll.fullScroll(topOrDown);
            }
        });
    }
    /**
     * CompoundButton toggles its state before calling the click listener, so the clicked box
     * already shows its new state here. The loop leaves index at the last checked box; with 18 and
     * 19 checked it sends index 19 and count 2.
     */
    @Override
    public void onClick(View v) {
        int tag = Integer.parseInt(v.getTag()+"");
        LogUtil.w("gh",(tag)+"tag");
        resetCheckedState(tag);
        int count = 0;
        // -100 signals that no box is checked, and the handler's case 2 tests for it.
        int index = -100;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                index = i;
                count++;
            }
        }
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = "" + count;
        msg.arg1 = index;
        handler.sendMessage(msg);
    }
    /**
     * Keeps the ticks as one unbroken run. A box next to a previously checked box stays checked;
     * otherwise only it is checked. If the click unchecked a box, a run end is unchecked, while a
     * box inside the run becomes the only one checked. Example with 18–20 checked: clicking 21
     * gives 18–21, clicking 20 gives 18–19, clicking 19 leaves only 19, and clicking 22 leaves
     * only 22.
     */
    private void resetCheckedState(int index) {
        boolean indexIsChecked = checkBoxes.get(index).isChecked();
        LogUtil.w("gh",index+":"+indexIsChecked);
        if(isLegal(index)){ //是连续的
            addChecked(index);
        }else { //不是连续的
            setOnlyOneChecked(index);
        }
        // first/last are read from checkStatus, so they are the ends of the run before this click;
        // their -300 value for no run never matches a box index.
        if(!indexIsChecked&&(firstCheckedIndex()==index||lastCheckedIndex()==index)){  //点击的是首尾的未被选中的checkBox
            checkBoxes.get(index).setChecked(false);

        }else if(!indexIsChecked&&(index>firstCheckedIndex()&&index<lastCheckedIndex())){  //点击的是首尾之间的未被选中的checkBox
            setOnlyOneChecked(index);
        }
        // Snapshot for the next click's comparisons.
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkStatus[i] = checkBoxes.get(i).isChecked();
        }
    }

    /**
     * Scans the previous snapshot from the start; -300 when nothing was checked.
     */
    public int firstCheckedIndex(){
        int a = -300;
        for(int i=0;i<checkStatus.length;i++){
            if(checkStatus[i]){
                a = i;
                break;
            }
        }
        return a;
    }

    /**
     * Scans the previous snapshot from the end; -300 when nothing was checked.
     */
    public int lastCheckedIndex(){
        int a = -300;
        for(int i=checkStatus.length-1;i>=0;i--){
            if(checkStatus[i]){
                a = i;
                break;
            }
        }
        return a;

    }


    /**
     * 添加选中的CheckBox时，判断是否合法
     *
     * @param current
     * @return
     */
    public boolean isLegal(int current) {
        // True when a neighbour was checked in the previous snapshot. The first and last boxes
        // have only one neighbour to test, which keeps the lookups inside the array.
        if (current == 0) {
            return checkStatus[current + 1] ? true : false;
        } else if (current == (checkBoxes.size() - 1)) {  //23
            return checkStatus[current - 1] ? true : false;
        } else {
            return ((checkStatus[current - 1]) || (checkStatus[current + 1])) ? true : false;
        }
    }

    /**
     * Clears every box, then ticks the given one, so a click away from the run starts a new
     * one-hour selection.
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
     * The array must have an entry for every box; checkBoxEnable is sized to totalSelectableCount,
     * which equals the 24 boxes.
     */
    private void setCheckBoxesEnable(boolean[] checkBoxesEnable) {
        LogUtil.w("check","可用的checkBox个数："+checkBoxesEnable.length);
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setEnabled(checkBoxesEnable[i]);
        }
    }

    /**
     * alertCardpay holds either the insufficient-hours alert or the success alert; isPaid tells
     * them apart, so only the success alert closes the screen. A button on the no-selection alert
     * scrolls to the top.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if(o != alertCardpay && o == alertNoSelect && position != -1){
            scrollTopOrDown(View.FOCUS_UP);
        }
        if(o == alertCardpay && isPaid){
            finish();
        }
    }
    //支付课时
    @Subscribe
    public void onEventMainThread(PayByCardBean payByCardBean) {
        // Status "0" counts as success: it shows how many hours were used and sets isPaid. The
        // server message is toasted in either case.
        pd.dismiss();
        if("0".equals(payByCardBean.getInfo().get(0).getStatus())){
            alertCardpay = new AlertView("提示", "此次需消费了"+getSelectClassCount()+"课时", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
            isPaid = true;
            alertCardpay.show();
        }
        Toast.makeText(TakeOrderActivity2.this,payByCardBean.getInfo().get(0).getMessage(),Toast.LENGTH_SHORT).show();
    }
}
