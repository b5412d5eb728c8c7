/*
 * Runs a body-fat scale session over Bluetooth LE and turns its readings into a scored report.
 * onResume restores the last stored readings from the "FAT_SP" preferences, builds a QNUser from
 * the profile held in MyApplication and asks the QN API to auto-connect; onPause disconnects every
 * device. During weighing, onUnsteadyWeight shows the live weight. onReceivedData stores the
 * items, posts them to the server and, when body fat is positive, calls generateExpandListBeans.
 * That method runs confirmResult, confirmMuscle and confirmBodyAge in turn, and each fills shared
 * fields (result, lev, levStrs, boundaries, score and others) that are copied into a ReportBean
 * right after the call, so that order must be kept.
 */
package com.dalbevik.goheng.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.bluetooth.BluetoothMag;
import com.dalbevik.goheng.common.Urls;
import com.dalbevik.goheng.model.bean.FatSubmitBean;
import com.dalbevik.goheng.model.bean.ReportBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.activity.ReportBleActivity;
import com.dalbevik.goheng.utils.DateUtils;
import com.dalbevik.goheng.utils.LogUtil;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleCallback;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.kitnew.ble.QNUser;

import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fragment 测试页面
 */
public class QNFragment extends Fragment implements QNBleCallback, View.OnClickListener {

    /**
     * Checked only in onActivityResult: a cancelled result with this code shows a toast, and every
     * other combination, including other request codes, reconnects.
     */
    private static final int REQUEST_ENABLE_BT = 1211;// android 的请求码， 此类里面是针对蓝牙而言

    /**
     * Set in onAttach and used for toasts, preferences, animations and registering the receiver;
     * it is also cast to Activity to reach MyApplication, so the host must be an Activity.
     */
    private Context context;

    private ImageView img_head, img_loading;// 头像，加载中图标
    /**
     * base_ll_scan is bound to R.id.base_ll_right and reconnects when tapped; qn_ll_score holds
     * the score summary, and ll_current holds the live weight shown while the reading is still
     * unsteady.
     */
    private LinearLayout base_ll_scan, qn_ll_score, ll_current;
    /**
     * Blinks while a measurement is in progress; tapping it opens the report once a valid 12-entry
     * report list exists.
     */
    private RelativeLayout rl_detail;
    private TextView tv_score, tv_BMI, tv_fat, tv_weight, tv_curr_weight;

    public static final double DOUBLE = 10d;
    /**
     * Latest item list from QNData; the code reads it by position, taking index 0 as weight, 1 as
     * BMI, 2 as body fat and 8 as bone mass.
     */
    private List<QNItemData> all;
    /**
     * Reset and rebuilt by generateExpandListBeans from the points each classifier adds; set to 0
     * on an invalid measurement.
     */
    private double score;// 综合得分

    // 定义请求队列
    private RequestQueue requestQueue;
    // 定义application
    private MyApplication app;

    /**
     * Obtained in onCreateView, so doConnect and doDisconnect must not run before the view has
     * been created.
     */
    private QNBleApi bleApi; // 体脂秤的API类

    private Handler mHandler = new Handler();

    private boolean isRightData = false;
    /**
     * Filled by generateExpandListBeans, cleared on an invalid measurement, and passed whole to
     * ReportBleActivity as a parcelable list.
     */
    ArrayList<ReportBean> dataResultToReport = new ArrayList<ReportBean>();

    /**
     * 分析结果常量
     */
    String result;// 等级
    /**
     * Values 0 to 4 follow the order of the labels in the comments of colorsResultTv, from 严重不足 up
     * to 严重超标.
     */
    int resultBgColor;// 等级对应的颜色序号
    String describe;// 简述
    /**
     * Usually holds one entry fewer than levStrs (4 for 5 weight levels, 2 for 3 BMI levels); in
     * confirmBodyAge both hold one entry.
     */
    double[] boundaries;// 等级边界数组
    /**
     * Index of result within levStrs, found by the scan at the end of confirmResult and
     * confirmMuscle.
     */
    int lev;// level
    /**
     * Set to levStrs.length after each classification, or to 0 when levStrs is empty;
     * confirmBodyAge assigns it directly.
     */
    int levCount;// levStrs的长度
    String name;// 评价项目名称
    String unit;// 单位
    double value;// 数值
    private final int[] colorsResultTv = {
            0xffA6B9E0, // 严重不足
            0xff9758A0, // 偏低
            0xff59B817, // 标准
            0xffFFC028, // 偏高
            0xffFF0000
            // 严重超标
    };
    /**
     * Replaced by each classifier branch and kept afterwards, so it still holds the previous
     * item's array until the next branch runs.
     */
    private String[] levStrs = null;// 等级文字数组
    /**
     * Drawable of the bar for the current item; confirmBodyAge sets it to 0.
     */
    int barResId = 0;// 分析柱状图资源
    /**
     * Colour marker matching the chosen level, such as bar_dark_green for 标准.
     */
    int indicatorResId = 0;// 分析柱状图上圆形指示符图

    /**
     * Runs parallel to levStrs: the text at the same index as the chosen level becomes describe.
     */
    private String[] describeStrs = null;// 简述数组

    /**
     * Created and registered once in onResume, guarded by the null check, and unregistered in
     * onDestroy.
     */
    private QNFragment.MyBroadcastReceiver myBroadcastReceiver;// 广播接收者

    /**
     * Shown while Bluetooth is off, whether reported through onCompete code 7 or by the receiver;
     * tapping it slides in the hint panel.
     */
    private ImageView img_ble;
    private LinearLayout ll_note;

    /**
     * Keeps the context before onCreateView runs, because view setup already needs it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the views and click listeners, loads the head image through Volley and takes the QN
     * API instance that later lifecycle calls use.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qn, container, false);
        base_ll_scan = (LinearLayout) view.findViewById(R.id.base_ll_right);
        base_ll_scan.setOnClickListener(this);
        ll_note=(LinearLayout) view.findViewById(R.id.qn_note_ll);
        ll_note.setOnClickListener(this);
        qn_ll_score = (LinearLayout) view.findViewById(R.id.qn_ll_score);
        ll_current = (LinearLayout) view.findViewById(R.id.qn_ll_current_weight);//当前体重
        img_head = (ImageView) view.findViewById(R.id.qn_head);
        img_ble = (ImageView) view.findViewById(R.id.qn_ble);

        // Brings the hint panel back on demand: any running animation is cleared first so the 500
        // ms slide does not overlap an earlier one.
        img_ble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_note.clearAnimation();
                ll_note.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
                animation.setDuration(500);
                ll_note.startAnimation(animation);
            }
        });

        img_loading = (ImageView) view.findViewById(R.id.qn_loading_score);

        rl_detail = (RelativeLayout) view.findViewById(R.id.qn_rl);
        rl_detail.setOnClickListener(this);

        tv_score = (TextView) view.findViewById(R.id.qn_score);
        tv_curr_weight = (TextView) view.findViewById(R.id.curr_weight);
        tv_weight = (TextView) view.findViewById(R.id.qn_weight);
        tv_fat = (TextView) view.findViewById(R.id.qn_fat);
        tv_BMI = (TextView) view.findViewById(R.id.qn_BMI);

        // MyApplication supplies the shared request queue and every profile value read later (user
        // id, age, gender, height, head image path).
        app = (MyApplication) ((Activity) context).getApplication();// 获得Application
        // 初始化请求队列
        requestQueue = app.getmRequestQueue();
        // Volley's image listener shows register_head while the request is pending and err if it
        // fails, then puts the loaded bitmap in img_head.
        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(img_head, R.mipmap.register_head, R.mipmap.err);
        // The stored head path is appended to a fixed server prefix, so getHeadUrl must return a
        // relative path.
        String url = "http://app.scaleservice.example:8080/scaleProject/" + app.getHeadUrl();
        imageLoader.get(url, listener);
        // The icon starts visible from the layout and is hidden here only when Bluetooth is
        // already on; later changes come from the receiver and onCompete.
        if(BluetoothMag.isBluetoothEnabled()){
            img_ble.setVisibility(View.GONE);

        }

        // Fetched once per view creation and reused by every connect and disconnect.
        bleApi = QNApiManager.getApi(context);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当重新回到界面的时候，应该获取sp中之前保存的数据显示出来
        SharedPreferences sp = context.getSharedPreferences("FAT_SP", 0);
        // Keys follow the order used in onReceivedData: F1 is item 0 (weight), F2 item 1 (BMI), F3
        // item 2 (body fat); each value reads 0 when it was never stored.
        float w = sp.getFloat("F1", 0);
        float f = sp.getFloat("F3", 0);
        float b = sp.getFloat("F2", 0);
        float s = sp.getFloat("SCORE", 0);
        //如果体脂不为零，表明测试过了，否则没有数据，默认是 0
        if(f>0){
            img_loading.setVisibility(View.GONE);
            qn_ll_score.setVisibility(View.VISIBLE);
            ll_current.setVisibility(View.GONE);
            tv_weight.setText(w+"kg");
            tv_fat.setText(f+"%");
            tv_BMI.setText(b+"");
            tv_score.setText(s + "");
        }else{//没有此数据，可能是第一次启动，或者第一次测试，没有打开蓝牙
            // After an invalid measurement F3 is stored as 0 or less but F1 still holds the
            // weight, so only the weight is shown and the loading icon comes back.
            if(w>0){
                tv_weight.setText(w+"kg");
            }
            img_loading.setVisibility(View.VISIBLE);
            qn_ll_score.setVisibility(View.GONE);
            ll_current.setVisibility(View.GONE);
        }

        // 一进来就开启动画
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.8f, 1.0f);
        // Pulses the loading icon once per resume: alpha and both scales go 1.0 → 0.8 → 1.0 over
        // 500 ms.
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f);
        PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(img_loading, propertyValuesHolder1, propertyValuesHolder2, propertyValuesHolder3).setDuration(500);
        objectAnimator.start();

        // 注册广播接收者，只注册一次，在 onDestroy 中注销
        if (myBroadcastReceiver == null) {
            // The null check keeps repeated resumes from registering a second receiver, which a
            // single unregister in onDestroy could not undo.
            myBroadcastReceiver = new QNFragment.MyBroadcastReceiver();
            context.registerReceiver(myBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }

        // Connects on every resume; because onPause disconnects, the scale link lives only while
        // the fragment is in the foreground.
        doConnect();// 默认就是连接体脂秤，自动连接
    }

    /**
     * Builds the QNUser the scale API needs from the profile; returns null after a toast when the
     * id is blank, the height is 0 or the built birthday fails to parse.
     */
    QNUser buildUser() {
        QNUser user = null;

        MyApplication app=(MyApplication)((Activity) context).getApplication();// 获得application

        String userAge = app.getUserAge();// 获取注册时年龄
        String userGender = app.getUserGender();// 男或女
        int userHeight = app.getUserHeight();// 身高

        int YEAR = Calendar.getInstance().get(Calendar.YEAR);

        String id = app.getUserId_2();// 获取用户编号,这里必须填写有效的

        String errorString = null;
        Date birthday = null;
        if (id.trim().equals("")) {
            errorString = "请填写有效的用户id";
        } else if (userHeight == 0) {
            errorString = "请填写有效的身高";
        } else {
            String birtString = "";
            // userAge holds either a birth date (more than four characters, whose first four are
            // taken as the year) or an age in years; either way the day is fixed to 08-15.
            if (userAge.length() > 4) {// 当大于四位数时说明保存的是生日，小于四位数，说明是年龄
                String birthdayYear = userAge.trim().substring(0, 4);

                birtString = birthdayYear + "-" + "08" + "-" + "15";

            } else {// 都假设出生日期是 “08-15”
                String age = userAge;
                // Integer subtraction runs before string concatenation, so with current year Y and
                // age "30" the string is (Y-30)-08-15; a non-numeric age throws
                // NumberFormatException here.
                birtString = YEAR - Integer.parseInt(age) + "-08-15";

            }
            // The "yyyy-M-d" pattern also parses zero-padded month and day, so "-08-15" is
            // accepted.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            try {

                birthday = format.parse(birtString);
            } catch (Exception e) {
                errorString = "请按照 yyyy-M-d 的格式输入生日";
            }
        }

        if (errorString != null) {
            Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
        } else {
            int gender = 0;
            int height = userHeight;
            // Gender code 1 is sent for "男" and 0 for any other value, including null, since
            // equals is called on the literal.
            if ("男".equals(userGender)) {
                gender = 1;// 男
            } else {
                gender = 0;// 女
            }

            user = new QNUser(id, height, gender, birthday);

        }


        return user;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Pairs with doConnect in onResume so the scale is released whenever the fragment leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        doDisconnect();

    }

    /**
     * Unregisters the receiver registered in the first onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(myBroadcastReceiver);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void doDisconnect() {
        bleApi.disconnectAll();
    }

    /**
     * Returns an age in years: for a stored birth date, the current year minus its first four
     * characters; otherwise the string parsed as an integer, e.g. "30" → 30; non-numeric input
     * throws NumberFormatException.
     */
    private int parseUserAge(String userAge) {
        if (userAge.length() > 4) {// 当大于四位数时说明保存的是生日
            return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(userAge.trim().substring(0, 4));
        }
        return Integer.parseInt(userAge);
    }

    /**
     * A null user means buildUser has already shown a toast, so no connection is attempted;
     * callbacks from autoConnect come back to this fragment.
     */
    private void doConnect() {// 默认就是连接体脂秤，自动连接，
        QNUser user = buildUser();

        if (user != null) {
            bleApi.autoConnect(user.getId(), user.getHeight(), user.getGender(), user.getBirthday(), this);

        }

    }

    @Override
    public void onConnectStart(QNBleDevice bleDevice) {// 正在连接状态

        LogUtil.w("qn", "正在连接");
        Log.i("hdr", "连接的设备是:" + bleDevice.getDeviceName() + " 地址:" + bleDevice.getMac());

    }

    @Override
    public void onConnected(QNBleDevice bleDevice) {// 连接成功

        LogUtil.w("qn", "连接成功");
    }

    /**
     * Stops the blinking started in onUnsteadyWeight, so the panel is not left flashing after the
     * link drops.
     */
    @Override
    public void onDisconnected(QNBleDevice bleDevice) {// 连接断开
        LogUtil.w("qn", "连接已断开");

        rl_detail.clearAnimation();

    }

    /**
     * Switches the screen to live-weight mode for each unsteady reading; the isShown checks change
     * visibility only when it differs.
     */
    @Override
    public void onUnsteadyWeight(QNBleDevice bleDevice, float weight) {// 不稳定状态，也就是测量过程中实时返回数值
        LogUtil.w("qn", "实时体重：" + weight + "kg");

        if (img_loading.isShown()) {
            img_loading.setVisibility(View.GONE);
        }
        if (qn_ll_score.isShown()) {
            qn_ll_score.setVisibility(View.GONE);
        }

        if (!ll_current.isShown()) {
            ll_current.setVisibility(View.VISIBLE);
        }

        // The blink starts only when no animation is attached, so a stream of readings does not
        // restart it; it runs 300 ms per fade, reversing forever, until cleared in onDisconnected
        // or onReceivedData.
        if (rl_detail.getAnimation() == null) {
            Animation ani = new AlphaAnimation(1.0f, 0.0f);//透明度的由1到0（完全透明）
            ani.setDuration(300);//时间0.3秒
            ani.setInterpolator(new LinearInterpolator());//匀速
            ani.setRepeatCount(Animation.INFINITE);//动画重复播放次数
            ani.setRepeatMode(Animation.REVERSE);
            rl_detail.startAnimation(ani);
        }
        tv_curr_weight.setText(weight + "");// 设置实时体重

    }

    /**
     * Handles a finished measurement: stores every item, then either resets the screen (body fat
     * not positive) or uploads, shows and scores the data; the preference edits are committed once
     * at the end for both paths.
     */
    @Override
    public void onReceivedData(QNBleDevice bleDevice, QNData data) {
        LogUtil.w("qn", "测量完成");
        // The list is read by position from here on, so the order in which the scale library
        // returns items decides which value is treated as weight, BMI, body fat and bone.
        all = data.getAll();
        //创建 sp
        SharedPreferences sp = context.getSharedPreferences("FAT_SP", 0);
        // 获取sp编辑器
        SharedPreferences.Editor edit = sp.edit();

        // Item i is stored under "F" + (i + 1); the array has ten keys, one per item position.
        String[] cons = {"F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10"};// 这个是sharedpreference的键名，采用了简写

        for (int i = 0; i < all.size(); i++) {// 这里给所有的项目赋值，目前可以获取10项
            LogUtil.w("qn", all.get(i).name + ":" + all.get(i).value);
            edit.putFloat(cons[i], all.get(i).value);// 设置偏好sp
        }

        // Index 2 is body fat. On this path the report list is cleared, so tapping the detail
        // panel shows the toast, and SCORE keeps its old value while F3 is still committed as 0 or
        // less.
        if (all.get(2).value <= 0) {// 体脂数不大于0视为无效数据，不做分析

            dataResultToReport.clear();
            // 无效数据量
            tv_weight.setText(all.get(0).value+"kg");
            tv_BMI.setText("——");
            tv_fat.setText("——");
            score = 0;
            if (!img_loading.isShown()) {
                img_loading.setVisibility(View.VISIBLE);
            }

            if(ll_current.isShown()){
                ll_current.setVisibility(View.GONE);
            }

            if (qn_ll_score.isShown()) {
                qn_ll_score.setVisibility(View.GONE);
            }
            rl_detail.clearAnimation();

        } else {

            if (img_loading.isShown()) {
                img_loading.setVisibility(View.GONE);
            }
            if(ll_current.isShown()){
                ll_current.setVisibility(View.GONE);
            }
            rl_detail.clearAnimation();
            // Form fields for the upload: user id, a timestamp from DateUtils, then one field per
            // item.
            Map<String, String> params = new HashMap<String, String>();
            String userId = app.getUserId_2();
            params.put("userId", userId);
            String time = DateUtils.getDateAndTime();
            LogUtil.w("time", time);
            params.put("measureTime", time);
            //传递到服务器的数据
            String[] key = new String[]{"weight", "bmi", "bodyfat", "water", "bmr", "subfat", "visfat", "muscle", "bone", "protein"};

            // Uses the same positions as cons: item 0 goes to "weight", item 1 to "bmi", item 2 to
            // "bodyfat", and so on to "protein"; values are sent as decimal strings.
            for (int i = 0; i < all.size(); i++) {
                params.put(key[i], all.get(i).value + "");
            }
            //这个属性应该提交到服务器
            params.put("gender", "男".equals(app.getUserGender()) ? "0" : "1");
            // The gender field just above sends "0" for "男" and "1" otherwise.
            params.put("height", app.getUserHeight() + "");
            // Current year minus age, followed by "-12-15". For a stored birth date this gives
            // back its own year: Y - (Y - yyyy) = yyyy.
            params.put("birthday", Calendar.getInstance().get(Calendar.YEAR) - parseUserAge(app.getUserAge()) + "-12-15");
            // A FatSubmitBean instance is handed to the request, and onEventMainThread below takes
            // a FatSubmitBean event.
            StringRequest request = new MyStringReqeust(Request.Method.POST, Urls.FAT_SUBMIT, new FatSubmitBean(), params, context);
            requestQueue.add(request);//将请求添加到队列中

            // 到这里，就可以刷新UI，主要是体重，体脂
            tv_weight.setText(all.get(0).value+"kg");// 体重赋值
            tv_fat.setText(all.get(2).value+"%");// 体脂赋值
            tv_BMI.setText(all.get(1).value+"");// BMI赋值

            if(ll_current.isShown()){
                ll_current.setVisibility(View.GONE);
            }

            // Must run before score is displayed or stored, because it resets score to 0 and
            // rebuilds it from every item.
            generateExpandListBeans(all, app.getUserGender());// 所有的体重分析项目解析

            LogUtil.w("qn", "generateExpandListBeans 执行完之后计算出的score：" + score);

            // onUnsteadyWeight hides this panel during weighing, so for a normal measurement it is
            // hidden here and the new score gets written.
            if (!qn_ll_score.isShown()) {
                qn_ll_score.setVisibility(View.VISIBLE);
                tv_score.setText(score + "");// 最终得分
            }

            //sp 存储分数，
            edit.putFloat("SCORE", (float) score);
            if (!qn_ll_score.isShown()) {
                qn_ll_score.setVisibility(View.VISIBLE);
                tv_score.setText(score + "");// 最终得分
            }

        }

        // One commit covers both paths; commit writes synchronously and returns whether it
        // succeeded, which is not checked.
        edit.commit();// 提交修改

    }
    /**
     * Reads the status of the first bodyfatdate entry; "0" only logs success, and every other
     * status is ignored.
     */
    @Subscribe
    public void onEventMainThread(FatSubmitBean fatSubmitBean) {
        FatSubmitBean.BodyfatdateEntity bodyfatdateEntity = fatSubmitBean.getBodyfatdate().get(0);
        String status = bodyfatdateEntity.getStatus();

        // 0：成功
        if ("0".equals(status)) {
            LogUtil.w("fat", "fat 提交成功");
        }
    }

    /**
     * Stored records from the scale are only counted in the log, never processed.
     */
    @Override
    public void onReceivedStoreData(QNBleDevice bleDevice, List<QNData> datas) {
        LogUtil.w("qn", "onReceivedStoreData 接收到保存的信息 datas长度：" + datas.size());
    }


    /**
     * Codes other than 2, 3, 4, 5 and 7 are only logged.
     */
    @Override
    public void onCompete(int errorCode) {// 执行结束状态
        Log.i("hdr", "执行结果:" + errorCode);

        switch (errorCode) {
            case 2:// 网络错误
                Toast.makeText(context, "请打开网络，确保验证成功", Toast.LENGTH_SHORT).show();
                break;
            case 3:// 网络超时
                Toast.makeText(context, "网络超时", Toast.LENGTH_SHORT).show();
                break;
            case 4:// 不支持BLE
                Toast.makeText(context, "该手机不支持BLE", Toast.LENGTH_SHORT).show();
                break;
            case 5:// 蓝牙错误
                Toast.makeText(context, "蓝牙错误", Toast.LENGTH_SHORT).show();
                break;
            // Instead of a toast, shows the Bluetooth icon and slides in the hint panel; the
            // receiver hides both again once the adapter is enabled.
            case 7:// 蓝牙未打开
                LogUtil.w("qn", "请打开蓝牙");
                img_ble.setVisibility(View.VISIBLE);
                ll_note.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
                animation.setDuration(500);
                ll_note.startAnimation(animation);
                // 让提醒界面显示并且提示内容
                break;
        }

    }
    /**
     * Reconnects on any result except a cancelled enable request, including results for other
     * request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(context, "蓝牙取消", Toast.LENGTH_SHORT).show();
        } else {
            doConnect();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_ll_right:// 扫描，与界面测量功能一样
                doConnect();
                break;
            // Opens the report only when the list holds exactly 12 entries (ten scale items plus
            // muscle mass and body age) and its "体脂率" entry has a positive value.
            case R.id.qn_rl:// 查看分析报告

                if ((dataResultToReport != null) && (dataResultToReport.size() == 12)) {
                    for (int i = 0; i < dataResultToReport.size(); i++) {

                        String dataName = dataResultToReport.get(i).getName();
                        if ("体脂率".equals(dataName)) {
                            if(dataResultToReport.get(i).getValue()>0){
                                Intent intent = new Intent(context, ReportBleActivity.class);
                                // The score travels under the extra key "scroe" and the list under
                                // "data"; ReportBleActivity must read the same keys.
                                intent.putExtra("scroe", score);
                                intent.putParcelableArrayListExtra("data", dataResultToReport);
                                startActivity(intent);
                            }else{
                                Toast.makeText(context, "需要正确测量才能看分析报告", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                } else {
                    Toast.makeText(context, "需要正确测量才能看分析报告", Toast.LENGTH_SHORT).show();
                }
                break;

            // Dismisses the hint panel: the slide animation starts and the view is set to GONE at
            // once.
            case R.id.qn_note_ll:
                ll_note.clearAnimation();
                Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
                ll_note.startAnimation(animation1);
                ll_note.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Follows adapter state changes while registered: enabled hides the hints and reconnects, and
     * any other state, including turning on or off, shows the hints.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The null check covers devices with no Bluetooth adapter, which then always take
                // the branch that shows the hints.
                if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    img_ble.setVisibility(View.GONE);
                    ll_note.setVisibility(View.GONE);
                    doConnect();
                } else {
                    img_ble.setVisibility(View.VISIBLE);
                    ll_note.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /*
     *
     * 体重分析项目解析
     */
    public List<ReportBean> generateExpandListBeans(List<QNItemData> allDatas, String gender) {
        // Both are reset first so a repeated measurement does not add to the previous score or
        // append a second set of entries.
        score = 0;
        dataResultToReport.clear();

        // Each item becomes one ReportBean. Example: a reading of 61.26 is stored in value as 61.3
        // (one decimal, half up) before classification.
        for (int i = 0; i < allDatas.size(); i++) {
            name = allDatas.get(i).name;

            BigDecimal bg = new BigDecimal(allDatas.get(i).value);
            value = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            unit = confirmUnit(name);

            // The returned string is ignored; the result is read from the fields it sets. An item
            // whose name matches no branch leaves the previous item's fields in place and adds no
            // score.
            confirmResult(allDatas, allDatas.get(i).name, allDatas.get(i).value, gender);

            // ReportBean takes the shared fields as they stand after confirmResult, so nothing may
            // change them between the two calls.
            ReportBean reportBean = new ReportBean(name, value, unit, result, resultBgColor, describe, levCount, levStrs, boundaries, lev, barResId, indicatorResId);
            dataResultToReport.add(reportBean);
        }

        /**
         * 肌肉量 = 体重 * ( 1 – 脂肪率 ) – 骨量
         */
        double bodyWeight = allDatas.get(0).value;
        // Body fat is a percentage, so it is divided by 100. Example: weight 70, body fat 20 →
        // 0.2, bone 3.0 → 70 − 14 − 3 = 53.0 kg.
        double fatRatio = allDatas.get(2).value / 100f;
        double boneMass = allDatas.get(8).value;
        LogUtil.w("qn", "脂肪率myfat:" + fatRatio + "--骨量mybone" + boneMass);
        double muscleMass = bodyWeight - bodyWeight * fatRatio - boneMass;
        BigDecimal bg2 = new BigDecimal(muscleMass);
        double roundedMuscle = bg2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // confirmMuscle sets the classification fields and score but not name, value or unit,
        // which are set on the next lines before the bean is built.
        confirmMuscle(allDatas, "肌肉量", roundedMuscle, gender);
        name = "肌肉量";
        value = roundedMuscle;
        unit = confirmUnit("肌肉量");
        ReportBean bean2 = new ReportBean(name, value, unit, result, resultBgColor, describe, levCount, levStrs, boundaries, lev,
                barResId, indicatorResId);
        dataResultToReport.add(bean2);

        // confirmBodyAge sets a fixed 达标 result with no score change.
        confirmBodyAge(allDatas, "体年龄", gender);
        name = "体年龄";
        // The value is the user's actual age: a stored birth date goes through parseUserAge, and a
        // plain age is parsed directly, e.g. "30" → 30.0.
        value = app.getUserAge().length() > 4 ? parseUserAge(app.getUserAge()) : Double.parseDouble(app.getUserAge());
        unit = confirmUnit("体年龄");
        ReportBean bean3 = new ReportBean(name, value, unit, result, resultBgColor, describe, levCount, levStrs, boundaries, lev,
                barResId, indicatorResId);
        dataResultToReport.add(bean3);

        for (int i = 0; i < dataResultToReport.size(); i++) {
            LogUtil.w("qn", dataResultToReport.get(i).toString());
        }
        return dataResultToReport;
    }

    /**
     * 根据name确定单位
     */
    public String confirmUnit(String name) {
        // Only weight-type, percentage-type and basal metabolism names get a unit; any other name,
        // such as BMI, 内脏脂肪等级 or 体年龄, gets an empty string.
        String unit;
        if ("体重".equals(name) || "骨量".equals(name) || "肌肉量".equals(name)) {

            unit = "kg";
        } else if ("脂肪率".equals(name) || "体脂率".equals(name) || "皮下脂肪".equals(name) || "皮下脂肪率".equals(name) || "蛋白质".equals(name) || "体水分".equals(name) || "骨骼肌率".equals(name)) {

            unit = "%";

        } else if ("基础代谢量".equals(name)) {
            unit = "kcal";
        } else {
            unit = "";
        }
        return unit;
    }

    /**
     * 根据name确定结果
     */
    public String confirmResult(List<QNItemData> allDatas, String name, double valueBase, String gender) {
        // The value is rounded again to one decimal so that every threshold below compares against
        // the figure shown in the report.
        BigDecimal bg = new BigDecimal(valueBase);
        double value = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Weight is judged against a standard weight taken from height, with bands at ±10% and
        // ±20%. Example: a man of 180 cm → 100 × 0.7 = 70.0, d1 7.0, d2 14.0, boundaries
        // 56.0/63.0/77.0/84.0; 72.4 kg is within 7.0 of 70.0, so it is 标准 and adds 10 points.
        if ("体重".equals(name)) {
            barResId = R.drawable.bar5;
                boundaries = new double[4];
            levStrs = new String[]{"严重不足", "偏低", "标准", "偏高", "严重超标"};
            describeStrs = new String[]{"长期体重过轻会导致一系统列问题，如脱发、厌食症等，身体机能会下降，需要加强营养，多吃高蛋白食物，摄入更多的热量以增加体重。",
                    "体重偏低，身体消瘦，建议加强营养，平衡饮食，多吃高蛋白食物，摄入更多的热量以增加体重。",
                    "恭喜您拥有理想的体重，保持合理健康的生活方式，适量参加运动，您就可以维持标准体重了。",
                    "体重偏重，略显肥胖，建议一周进行３-５次有氧运动，减少主食（米饭面食等）的摄入，增加高纤维粗粮比例。",
                    "提示营养过度或者肥胖，建议低脂、低胆固醇、高纤维膳食，补充多种维生素，增加运动量进行体重控制。"};

            int userHeight = app.getUserHeight();
            double standardWeight;
            if ("男".equals(gender)) {
                standardWeight = (userHeight - 80) * 0.7D;//标准体重有两种估算
            } else {
                standardWeight = (userHeight - 70) * 0.6D;
            }

                    double d1 = standardWeight * 0.1D;
                    double d2 = standardWeight * 0.2D;
            boundaries[0] = new BigDecimal(standardWeight - d2).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            boundaries[1] = new BigDecimal(standardWeight - d1).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            boundaries[2] = new BigDecimal(standardWeight + d1).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            boundaries[3] = new BigDecimal(standardWeight + d2).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            // The low side counts exactly d2 below as 偏低, but the high side uses a strict < d2, so
            // exactly d2 above falls to 严重超标.
            if (standardWeight - value > d2) {
                result = "严重不足";
                resultBgColor = 0;
                indicatorResId = R.drawable.bar_blackish;
                score = score + 4;
            } else if (standardWeight - value > d1) {
                result = "偏低";
                resultBgColor = 1;

                indicatorResId = R.drawable.bar_purple;
                score = score + 6;
            } else if (standardWeight - value <= d1 && value - standardWeight <= d1) {

                result = "标准";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score = score + 10;
            } else if (value - standardWeight > d1 && value - standardWeight < d2) {
                result = "偏高";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score = score + 6;
            } else {
                result = "严重超标";
                resultBgColor = 4;
                indicatorResId = R.drawable.bar_red;
                score = score + 4;
            }
        } else if ("BMI".equals(name)) {
            // Fixed BMI limits: 18.5 and 25.0 both count as 标准; values outside them add 4 points
            // each, 标准 adds 10.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            boundaries[0] = 18.5D;
            boundaries[1] = 25.0D;
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{"需要提升体能健康增重，适当多吃高热量、高蛋白、高脂肪饮食，多做力量运动如举重、俯卧撑、仰卧起坐、平板支撑等增加肌肉运动。", "BMI达标", "建议选择比较健康的方法减重，如控制饮食、改变不良生活习惯和参加跑步、跳绳、打篮球、踢足球等消耗体能的运动。"};
            if (value > 25) {
                result = "偏高";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score = score + 4;
            } else if (value < 18.5D) {
                result = "偏低";
                resultBgColor = 1;
                indicatorResId = R.drawable.bar_purple;
                score = score + 4;
            } else {
                result = "标准";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score = score + 10;
            }
        } else if ("体脂率".equals(name)) {
            // Each lower limit belongs to the next band up. Example for a woman: 28.3 is not below
            // 21 and is below 31, so it is 标准 and adds 9 points.
            barResId = R.drawable.bar4;
            boundaries = new double[3];
            levStrs = new String[]{"偏低", "标准", "偏胖", "肥胖"};
            describeStrs = new String[]{"脂肪是生命体构建的重要部分，无法取代。长时间的低体脂肪率，生长激素、性激素、大脑细胞等都受到极大的损害，也会影响脂溶维生素的消化吸收。", "您的体脂率处于标准范围。保持均衡的饮食和适量的运动，就可以维持健康的体脂水平。", "要匀称不显胖，每日有氧运动要持续30分钟，体脂肪才会开始燃烧，快走、慢跑、游泳、爬楼梯、骑自行车都是很好的选择。", "您的体内囤积了太多脂肪，必须检测血压、血糖、肝功能等情况，是否潜藏危害。赶快开始您的减肥大战，坚持饮食控制、运动及改变生活方式。"};

            if ("男".equals(gender)) {
                boundaries[0] = 11D;
                boundaries[1] = 21D;
                boundaries[2] = 26.0D;
                if (value < 11D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 21D) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else if (value < 26D) {
                    result = "偏胖";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 4;
                } else {
                    result = "肥胖";
                    resultBgColor = 4;
                    indicatorResId = R.drawable.bar_red;
                    score = score + 1;
                }
            } else {
                boundaries[0] = 21.0D;
                boundaries[1] = 31.0D;
                boundaries[2] = 36.0D;
                if (value < 21.0D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 31D) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else if (value < 36D) {
                    result = "偏胖";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 4;
                } else {
                    result = "肥胖";
                    resultBgColor = 4;
                    indicatorResId = R.drawable.bar_red;
                    score = score + 1;
                }
            }

        } else if ("体水分".equals(name)) {
            // Water limits differ by gender (55/65 for "男", 45/60 otherwise); 偏高 adds 6 points,
            // more than 偏低's 4.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{"体水分率偏低，规律的饮食习惯和每天喝足8杯水可以维持正常的体水分水平，充足的水分可以促进代谢，带走废物和身体毒素。", "身体水分率处于标准值，适量饮水，适当运动，均衡饮食，保持身体水分的平衡，每天需要保证摄入8杯水。", "身体水分含量高，细胞活性高。充足的水分能帮助您更好地消化食物和吸收养分，并促进代谢，带走废物和毒素。"};

            if ("男".equals(gender)) {
                boundaries[0] = 55D;
                boundaries[1] = 65D;
                if (value < 55.0D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 65D) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 6;
                }
            } else {
                boundaries[0] = 45D;
                boundaries[1] = 60D;
                if (value < 45D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 60D) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 6;
                }
            }

        } else if ("基础代谢量".equals(name)) {
            // The reference is computed from weight, height and age, then the measured value
            // counts as 达标 when it lies within 10% of it. Example: a man of 70 kg, 175 cm, aged 30
            // → 700 + 1093.75 − 150 + 5 = 1648.75, rounded to 1648.8.
            int userHeight = app.getUserHeight();
            String userAgeString = app.getUserAge();
            int age = parseUserAge(userAgeString);
            barResId = R.drawable.bar2;
            boundaries = new double[1];
            boundaries[0] = 0;
            // Weight here is the raw item 0 value, not the rounded value held in the field.
            float weight = allDatas.get(0).value;
            levStrs = new String[]{"达标", "不达标"};
            double k;
            if ("男".equals(gender)) {
                k = weight * 10 + 6.25 * userHeight - 5.0 * age + 5;
            } else {
                k = weight * 10 + 6.25 * userHeight - 5.0 * age - 161;
            }
            BigDecimal bg2 = new BigDecimal(k);
            double base = bg2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            LogUtil.w("qn", "------->>>基础代谢量中体重：" + weight + ",weight * 15.3 + 679 = " + k + ",base:" + base);
            describeStrs = new String[]{"您的标准基础代谢量为" + base
                    + "kcal，目前您的基础代谢量已达标。保持基础代谢量最有效的方式是每天都进行适量的运动。",
                    "您的标准基础代谢量为" + base + "kcal，目前您的基础代谢量不达标。持续轻量运动能够提高身体的基础代谢量，而节食基础代谢会大幅下降。"
            };

            // Within 10% of the reference on either side gives 达标 with 9 points, anything else
            // gives 不达标 with 3; with a reference of 1648.8 the allowed gap is under 164.88.
            if (Math.abs(base - value) < 0.1 * base) {
                result = "达标";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score = score + 9;
            } else {
                result = "不达标";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score = score + 3;
            }
        } else if ("皮下脂肪率".equals(name)) {
            // Limits depend on gender; a low reading adds 6 points for "男" but 4 otherwise.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{"适量的皮下脂肪能够保护内脏和抵御寒冷，适量增加高蛋白、高热量食物可以增加脂肪。", "您的皮下脂肪率处于标准范围。适当的运动量和合理的饮食就能保持适量的皮下脂肪。", "皮下脂肪过多是外表肥胖的表现主要原因，除了有氧减脂以外，多进行增肌训练，肌肉的增加可以让您拥有更完美的体形。"};
            if ("男".equals(gender)) {
                boundaries[0] = 8.6D;
                boundaries[1] = 16.7D;

                if (value < 8.6d) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 6;
                } else if (value < 16.7d) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 6;
                }
            } else {
                boundaries[0] = 18.5d;
                boundaries[1] = 26.7d;
                if (value < 18.5d) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 26.7d) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 4;
                }
            }
        } else if ("骨量".equals(name)) {
            // Bone limits depend on gender and on the raw measured weight. For "男" the weight
            // bands are ≤60, 60–75 and >75; otherwise they are ≤45, 45–60 and >60. Example: a man
            // of 70 kg with bone 2.9 falls in the 2.8/3.0 band, so it is 标准 and adds 9 points.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            float weight = allDatas.get(0).value;
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{"您的骨量水平偏低。长期低钙饮食、缺乏运动、过度减肥等都可能引起骨量偏低，多吃含钙高的食物，多晒太阳，多运动及时补钙。", "您的骨量水平标准。骨量在短期内不会出现明显的变化，您只要保证健康的饮食和适当的锻炼，就可以维持稳定健康的骨量水平。", "您的骨量水平偏高。说明骨骼中包含的钙等无机盐的含量非常充分，但要注意防范肾结石、低血压的风险，尽量避免高钙摄入。"};
            if ("男".equals(gender)) {
                if (weight <= 60) {
                    boundaries[0] = 2.4d;
                    boundaries[1] = 2.6d;
                    if (value < 2.4d) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 6;
                    } else if (value < 2.6d) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score = score + 6;
                    }
                } else if (weight > 60 && weight <= 75) {
                    boundaries[0] = 2.8d;
                    boundaries[1] = 3.0d;

                    if (value < 2.8d) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 6;
                    } else if (value < 3.0d) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score = score + 6;
                    }
                } else {
                    boundaries[0] = 3.1d;
                    boundaries[1] = 3.3d;
                    if (value < 3.1d) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 6;
                    } else if (value < 3.3d) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score = score + 6;
                    }
                }
            } else {
                if (weight <= 45) {
                    boundaries[0] = 1.7d;
                    boundaries[1] = 1.9d;
                    if (value < 1.7d) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 6;
                    } else if (value < 1.9d) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score = score + 6;
                    }
                } else if (weight > 45 && weight <= 60) {
                    boundaries[0] = 2.1d;
                    boundaries[1] = 2.3d;
                    if (value < 2.1d) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 6;
                    } else if (value < 2.3d) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score = score + 6;
                    }
                } else {
                    boundaries[0] = 2.4d;
                    boundaries[1] = 2.6d;
                    if (value < 2.4d) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 6;
                    } else if (value < 2.6d) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score = score + 6;
                    }
                }
            }

        } else if ("蛋白质".equals(name)) {
            // Protein limits are 16/18 for "男" and 14/16 otherwise; each side outside the band
            // adds 4 points.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{"蛋白质不足会引起基础代谢减少，也会引起肌肉的数量减少。保持健康的饮食可以平衡蛋白质水平。", "您的蛋白质处于标准水平。", "蛋白质充足，您的营养摄入很充分，建议您多食用高纤维蔬菜。"};

            if ("男".equals(gender)) {
                boundaries[0] = 16d;
                boundaries[1] = 18D;
                if (value < 16D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 18d) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 4;
                }
            } else {
                boundaries[0] = 14D;
                boundaries[1] = 16D;
                if (value < 14D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 16D) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 4;
                }
            }
        } else if ("内脏脂肪等级".equals(name)) {
            // The levels start at 标准, so a value below 9 is the best result, not a low one; it
            // uses the bar3_2 drawable.
            barResId = R.drawable.bar3_2;
            boundaries = new double[2];
            levStrs = new String[]{"标准", "偏高", "严重超标"};
            describeStrs = new String[]{"虽然处于标准范围，但内脏脂肪已经开始堆积，请积极运动，改变久做不动、饮食不均衡等不良习惯。", "内脏脂肪指数偏高，持续保持均衡的饮食和适当的运动，以标准程度为目标，进行适当运动和限制卡路里。",
                    "内脏脂肪指数危险，罹患心脏病、高血压、高血脂和Ⅱ型糖尿病风险大，您迫切需要控制体重、积极运动和限制饮食。"};

            boundaries[0] = 9D;
            boundaries[1] = 14D;
            if (value < 9d) {
                result = "标准";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score = score + 9;
            } else if (value < 14D) {
                result = "偏高";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score = score + 4;
            } else {
                result = "严重超标";
                resultBgColor = 4;
                indicatorResId = R.drawable.bar_red;
                score = score + 1;
            }
        } else if ("骨骼肌率".equals(name)) {
            // Skeletal muscle limits are 49/59 for "男" and 40/50 otherwise, scored 4 / 9 / 4.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{"您的肌肉比例低于理想范围，跟多静态活动、不运动有关，会导致基础代谢率降低，腰酸背痛，力量下降，外在表现是发胖，也容易诱发心血管疾病。", "您的肌肉比例处于标准范围。运动量过少或者节食会导致肌肉流失，请保持适当的运动量和合理的饮食。",
                    "如果脂肪比例正常，您是一个比较喜欢运动的人，适当的肌肉比例能够显示您健壮的体形，但过高的肌肉比例可能会影响您的灵活性。如果脂肪比例偏低，您的身材可能偏瘦，平衡身体各项参数，您就能拥有健康标准的身材。"};

            if ("男".equals(gender)) {
                boundaries[0] = 49D;
                boundaries[1] = 59D;
                if (value < 49D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 59D) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 4;
                }
            } else {
                boundaries[0] = 40D;
                boundaries[1] = 50D;

                if (value < 40D) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score = score + 4;
                } else if (value < 50D) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score = score + 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score = score + 4;
                }
            }

        }



        // Finds result in levStrs to set lev and pick the text at the same index in describeStrs.
        // levStrs stays null only when no branch has run since the fragment was created, which
        // gives levCount 0, lev 0 and an empty describe.
        if ((levStrs != null) && (levStrs.length > 0)) {
            levCount = levStrs.length;
            for (int i = 0; i < levStrs.length; i++) {
                if (levStrs[i].equals(result)) {
                    lev = i;
                    describe = describeStrs[i];

                    break;
                }
            }
        } else {
            levCount = 0;
            lev = 0;
            describe = "";
        }
        // Joins result, level count, level index and describe with commas; generateExpandListBeans
        // does not use it.
        return result + "," + levCount + "," + lev + "," + describe;
    }

    /**
     * 根据name确定肌肉量数值
     */
    public void confirmMuscle(List<QNItemData> allDatas, String name, double value, String gender) {
        // Judges muscle mass by height band (<160, 160–170 inclusive, >170) and gender. Below the
        // lower limit gives 偏低 with 4 points; above the upper limit still gives 标准 but only 6
        // points; between the two gives 9. Only the lower limit is kept in boundaries.
        if ("肌肉量".equals(name)) {

            barResId = R.drawable.bar2;
                boundaries = new double[1];
            levStrs = new String[]{"偏低", "标准"};
            describeStrs = new String[]{"您缺少足够的肌肉，需要加强运动，增加肌肉。",
                    "您的肌肉量已达标，适当的肌肉能让您展示更好的体形。"};

            // Example: a man of 175 cm falls in the last band, so 53.0 kg lies between 49.4 and
            // 59.4 and adds 9 points.
            int h = app.getUserHeight();
            if (h < 160) {
                if ("男".equals(gender)) {
                    boundaries[0] = 38.5d;
                    if (value < 38.5d) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 4;
                    } else if (value > 46.5d) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    }
                } else {
                    boundaries[0] = 29.099999999999998D;

                    if (value < 29.099999999999998D) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score = score + 4;
                    } else if (value > 34.699999999999996D) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score = score + 9;
                    }
                }
            } else {
                if (h >= 160 && h <= 170) {
                    if ("男".equals(gender)) {
                        boundaries[0] = 44D;

                        if (value < 44.0D) {
                            result = "偏低";
                            resultBgColor = 1;
                            indicatorResId = R.drawable.bar_purple;
                            score = score + 4;
                        } else if (value > 52.400000000000006D) {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 6;
                        } else {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 9;
                        }
                    } else {
                        boundaries[0] = 32.900000000000006D;

                        if (value < 32.900000000000006D) {
                            result = "偏低";
                            resultBgColor = 1;
                            indicatorResId = R.drawable.bar_purple;
                            score = score + 4;
                        } else if (value > 37.5D) {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 6;
                        } else {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 9;
                        }
                    }
                } else {
                    if ("男".equals(gender)) {
                        boundaries[0] = 49.4D;

                        if (value < 49.4D) {
                            result = "偏低";
                            resultBgColor = 1;
                            indicatorResId = R.drawable.bar_purple;
                            score = score + 4;
                        } else if (value > 59.4D) {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 6;
                        } else {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 9;
                        }
                    } else {
                        boundaries[0] = 36.5D;

                        if (value < 36.5D) {
                            result = "偏低";
                            resultBgColor = 1;
                            indicatorResId = R.drawable.bar_purple;
                            score = score + 4;
                        } else if (value > 42.5D) {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 6;
                        } else {
                            result = "标准";
                            resultBgColor = 2;
                            indicatorResId = R.drawable.bar_dark_green;
                            score = score + 9;
                        }
                    }
                }
            }


            // Result is always 偏低 or 标准 here, so lev ends as 0 or 1 and describe takes the
            // matching text.
            if ((levStrs != null) && (levStrs.length > 0)) {
                levCount = levStrs.length;
                for (int i = 0; i < levStrs.length; i++) {
                    if (levStrs[i].equals(result)) {
                        lev = i;
                        describe = describeStrs[i];

                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据name确定体年龄数值
     */
    public void confirmBodyAge(List<QNItemData> allDatas, String name, String gender) {
        // Sets a fixed 达标 result for body age regardless of the data; score is not changed and
        // both drawables are 0, so the report shows no bar or indicator for it.
        if ("体年龄".equals(name)) {
            barResId = 0;
            boundaries = new double[1];
            levStrs = new String[]{"达标"};
            describeStrs = new String[]{"理想的体内年龄 = 实际年龄 * 2 / 3,您还有年轻的空间，加油！"};


            describe= describeStrs[0];
            result = "达标";
            resultBgColor = 2;
            indicatorResId = 0;
            lev =0;
            levCount = 2;
        }
    }

}
