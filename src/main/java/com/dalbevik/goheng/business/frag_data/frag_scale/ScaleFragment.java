/*
 * Runs the body scale screen: a three-page ViewPager of the WeightFragment, FatFragment and
 * MuscleFragment pages kept in step with a RadioGroup, a Bluetooth connect flow through QNBleApi,
 * and a graded report built from each reading. A reading arrives in onReceivedData. It is saved to
 * two SharedPreferences files by saveValueToSp, shown on the header views, graded by
 * generateExpandListBeans and passed to ScalePresenter for upload. When the activity is created,
 * getValueFormSp reloads the saved reading and grades it again. Grading works through shared
 * instance fields: confirmResult, confirmMuscle and confirmBodyAge set the row fields and add to
 * score, and generateExpandListBeans copies those fields into a ReportBean straight after each
 * call. The score and the rows go to ReportBleActivity when the score label is tapped.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.NewsVpAdapter;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.business.frag_data.frag_scale.child.fat.FatFragment;
import com.dalbevik.goheng.business.frag_data.frag_scale.child.muscle.MuscleFragment;
import com.dalbevik.goheng.business.frag_data.frag_scale.child.weight.WeightFragment;
import com.dalbevik.goheng.business.report.ReportBleActivity;
import com.dalbevik.goheng.custom.popu.BluetoothPopu;
import com.dalbevik.goheng.model.LoginModel;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleCallback;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.kitnew.ble.QNUser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own listener for the pager, the radio group, clicks and scale callbacks, so the
 * callbacks below share the same bound views and fields.
 */
public class ScaleFragment extends Fragment implements ScaleContract.View, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, QNBleCallback {
    /**
     * Sum of the points added by the confirm methods for the last graded reading.
     * generateExpandListBeans resets it to 0 before each pass, and the result is stored as SCORE,
     * shown in scaleScoreTv and passed to the report screen.
     */
    private double score;

    public static ScaleFragment newInstance() {
        ScaleFragment fragment = new ScaleFragment();
        return fragment;
    }


    @BindView(R.id.scale_vp)
    ViewPager scaleVp;
    @BindView(R.id.scale_weight_img)
    ImageView scaleWeightImg;
    @BindView(R.id.scale_weight_tv)
    TextView scaleWeightTv;
    @BindView(R.id.scale_fat_img)
    ImageView scaleFatImg;
    @BindView(R.id.scale_fat_tv)
    TextView scaleFatTv;
    @BindView(R.id.scale_muscle_img)
    ImageView scaleMuscleImg;
    @BindView(R.id.scale_muscle_tv)
    TextView scaleMuscleTv;
    @BindView(R.id.sport_apl_appbar)
    AppBarLayout sportAplAppbar;
    @BindView(R.id.scale_bluetooth_tv)
    TextView scaleBluetoothTv;
    @BindView(R.id.scale_avatar_img)
    ImageView scaleAvatarImg;
    @BindView(R.id.scale_score_tv)
    TextView scaleScoreTv;
    @BindView(R.id.scale_scan_img)
    ImageView scaleScanImg;
    @BindView(R.id.scale_pointer_img)
    ImageView scalePointerImg;
    @BindView(R.id.coor)
    CoordinatorLayout coor;
    @BindView(R.id.scale_rg)
    RadioGroup scaleRg;
    @BindView(R.id.scale_weight_rb)
    RadioButton scaleWeightRb;
    @BindView(R.id.scale_fat_rb)
    RadioButton scaleFatRb;
    @BindView(R.id.scale_muscle_rb)
    RadioButton scaleMuscleRb;

    /**
     * Ties each tab to a pager position. id is both the ViewPager index and the index of the child
     * inside scale_rg, so the ids 0, 1, 2 must match the page order in initViewPager and the order
     * of the buttons in the layout.
     */
    private enum RadioCheck {
        WEIGHT(0, "体重"),
        FAT(1, "体脂率"),
        MUSCLE(2, "肌肉量");

        private int id;
        private String name;

        RadioCheck(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Current tab. It starts on WEIGHT and is updated by both the pager and the radio group, and
     * it outlives the view, so onActivityCreated reopens the last tab when the view is rebuilt.
     */
    private RadioCheck radioCheck = RadioCheck.WEIGHT;
    private List<Fragment> mFragments = new ArrayList<>();
    private NewsVpAdapter newsVpAdapter;

    private ScalePresenter scalePresenter;
    private BluetoothPopu bluetoothPopu;
    private MyBroadcastReceiver myBroadcastReceiver;
    private Animation mAnimation;
    /**
     * myList holds the items that getValueFormSp rebuilds from SharedPreferences. myListName and
     * myListValue get the names and values appended by saveValueToSp and reloaded by
     * getValueFormSp.
     */
    private List<QNItemData> myList = new ArrayList<>();
    private List<String> myListName = new ArrayList<>();
    private List<Float> myListValue = new ArrayList<>();

    /**
     * Report rows for the last graded reading. generateExpandListBeans clears and refills them,
     * and they are sent as a parcelable list to ReportBleActivity.
     */
    ArrayList<ReportBean> dataResultToReport = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scale, container, false);
        ButterKnife.bind(this, view);
        myBroadcastReceiver = new MyBroadcastReceiver();
        // The presenter gets this fragment as its view, and its messages come back through
        // toastInfo.
        scalePresenter = new ScalePresenter(BaseApplication.appInstance, this);
        // Registered on the application context, so it must be removed explicitly when the view
        // is destroyed, which onDestroyView does. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so onDestroyView
        // relies on onCreateView having run.
        BaseApplication.appInstance.registerReceiver(myBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so the receiver stops touching this view's
        // widgets once the view is gone.
        BaseApplication.appInstance.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. The animation must exist before a click can reach doConnect. The
        // pager needs its adapter from initViewPager before setupOriginalChecedStatus moves it.
        // The radio listener is attached first, so the initial check goes through onCheckedChanged
        // too.
        initAnimation();
        scaleScoreTv.setOnClickListener(this);
        scaleScanImg.setOnClickListener(this);
        scaleBluetoothTv.setOnClickListener(this);
        scalePointerImg.setOnClickListener(this);
        scaleRg.setOnCheckedChangeListener(this);
        initViewPager();
        setupOriginalChecedStatus(radioCheck);
        LoginModel loginModel = SharedPreferencesUtil.getInstance().getLoginModel();
        ImgLoadUtil.loadCircleImg(getActivity(), new StringBuilder().append("http://app.example:9997/").append(loginModel.getImgpath()).toString(), scaleAvatarImg, R.drawable.def_header, R.drawable.def_header);
        // Restores the last saved reading into the header and the report rows, so the score label
        // can open a report before any new measurement, provided the saved reading has a positive
        // fat rate.
        getValueFormSp();
    }

    private void initAnimation() {
        // A linear interpolator keeps the pointer spinning at a constant speed while the scale
        // connection is pending.
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_scale_pointer);
        mAnimation.setInterpolator(new LinearInterpolator());
    }

    private void initViewPager() {
        WeightFragment weightFragment = WeightFragment.newInstance();
        FatFragment fatFragment = FatFragment.newInstance();
        MuscleFragment muscleFragment = MuscleFragment.newInstance();
        // This order must match the RadioCheck ids 0, 1, 2. The view is rebuilt each time the
        // data tab pages back here, so the list starts empty again, and the pages live in this
        // fragment's own manager, so they come back with the new view.
        mFragments.clear();
        mFragments.add(weightFragment);
        mFragments.add(fatFragment);
        mFragments.add(muscleFragment);
        newsVpAdapter = new NewsVpAdapter(getChildFragmentManager(), mFragments);
        scaleVp.setAdapter(newsVpAdapter);
        scaleVp.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the page index back to a tab by scanning the RadioCheck ids. A position with no
        // matching id leaves radioCheck as it was.
        RadioCheck[] arr = RadioCheck.values();
        for (int i = 0; i < arr.length; i++) {
            if (position == arr[i].getId()) {
                radioCheck = arr[i];
                break;
            }
        }
        //防止个数设置了监听事件,点击后在此处又被复位了
        scaleRg.setOnCheckedChangeListener(null);
        ((RadioButton) scaleRg.getChildAt(radioCheck.getId())).setChecked(true);
        // showIndicator only toggles image visibility, so calling it here does not loop back into
        // the pager.
        showIndicator(radioCheck);
        //滑动完毕后,把监听时间继续设置上
        scaleRg.setOnCheckedChangeListener(this);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id to a tab, and an id not listed keeps the previous tab. The
        // pager then scrolls to that page, and onPageSelected checks the same button with this
        // listener detached, which ends the round trip.
        switch (checkedId) {
            case R.id.scale_weight_rb:
                radioCheck = RadioCheck.WEIGHT;
                break;
            case R.id.scale_fat_rb:
                radioCheck = RadioCheck.FAT;
                break;
            case R.id.scale_muscle_rb:
                radioCheck = RadioCheck.MUSCLE;
                break;
        }
        //切换tab，手指动画
        scaleVp.setCurrentItem(radioCheck.getId(), true);
        // Moves the indicator right away, without waiting for the page scroll to finish.
        showIndicator(radioCheck);
    }

    //默认选中第一个rb
    private void setupOriginalChecedStatus(RadioCheck radioCheck) {
        // Used once at start with the stored tab. If the button is not already checked, setChecked
        // fires onCheckedChanged, which repeats the same setCurrentItem and showIndicator.
        scaleVp.setCurrentItem(radioCheck.getId(), true);
        ((RadioButton) scaleRg.getChildAt(radioCheck.getId())).setChecked(true);
        showIndicator(radioCheck);
    }

    //根据状态显示指示器
    private void showIndicator(RadioCheck radioCheck) {
        // Hides all three indicator images first, so exactly one is visible after the switch for
        // any RadioCheck value.
        scaleWeightImg.setVisibility(View.GONE);
        scaleFatImg.setVisibility(View.GONE);
        scaleMuscleImg.setVisibility(View.GONE);
        switch (radioCheck) {
            case WEIGHT:
                scaleWeightImg.setVisibility(View.VISIBLE);
                break;
            case FAT:
                scaleFatImg.setVisibility(View.VISIBLE);
                break;
            case MUSCLE:
                scaleMuscleImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The scan image and the pointer image both start a connection, the Bluetooth label
        // disconnects, and the score label opens the report.
        switch (v.getId()) {
            case R.id.scale_scan_img:
            case R.id.scale_pointer_img:
                doConnect();
                break;
            case R.id.scale_bluetooth_tv:
                doDisconnect();
                break;
            case R.id.scale_score_tv:
                // The score label is made visible only after a reading has been graded, so a tap
                // on a hidden label is ignored. The extras use the keys "scroe" and "data", which
                // the report screen must read under the same names.
                if (scaleScoreTv.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(getActivity(), ReportBleActivity.class);
                    intent.putExtra("scroe", score);
                    intent.putParcelableArrayListExtra("data", dataResultToReport);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Created lazily by doConnect on the first tap made with Bluetooth on, so it stays null until
     * then. doDisconnect checks for that.
     */
    private QNBleApi bleApi;

    /**
     * 根据用户信息生成QNUser对象
     */
    private QNUser buildUser() {
        // Builds the scale user from the stored login. The checks run in order: user id, height,
        // then the string returned by getAge, parsed as yyyy-MM-dd. The first failure is recorded
        // in alertText, but the user only sees one generic toast and the caller gets null.
        LoginModel loginModel = SharedPreferencesUtil.getInstance().getLoginModel();

        String userId = "" + loginModel.getUserId();
        int height = loginModel.getHeight();
        String sexNum = loginModel.getGender();
        String ageFromBirthday = loginModel.getAge();

        String alertText = null;
        Date birthday = null;

        if (userId.trim().equals("")) {
            alertText = "请填写有效的用户id";
        } else if (height == 0) {
            alertText = "请填写有效的身高";
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // A null birthday string counts as missing, and a string SimpleDateFormat cannot
                // parse falls into the catch. Lenient parsing still accepts out-of-range fields
                // such as month 13 by rolling them over.
                if (ageFromBirthday != null) {
                    birthday = df.parse(ageFromBirthday);
                } else {
                    alertText = "请填写出生日期";
                }
            } catch (Exception e) {
                alertText = "请按照 yyyy-MM-dd 的格式输入生日";
            }
        }

        if (alertText != null) {
            Toast.makeText(BaseApplication.appInstance, "请完善个人信息", Toast.LENGTH_SHORT).show();
            return null;
        }

        // Gender "0" becomes sex 1 for QNUser. Any other string, including null, becomes 0,
        // because "0".equals needs no null check.
        int sex = "0".equals(sexNum) ? 1 : 0;
        QNUser user = new QNUser(userId, height, sex, birthday);
        return user;
    }

    //蓝牙扫描测量
    private void doConnect() {
        // With no adapter, or with Bluetooth off, the label is cleared and the popup is shown at
        // the bottom of the coordinator layout. The popup is created once and then reused by the
        // receiver.
        if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            scaleBluetoothTv.setSelected(false);
            if (bluetoothPopu == null) {
                bluetoothPopu = new BluetoothPopu(BaseApplication.appInstance);
            }
            bluetoothPopu.showAtLocation(coor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bleApi == null) {
                bleApi = QNApiManager.getApi(BaseApplication.appInstance);
            }
            //生成QNUser对象
            QNUser user = buildUser();
            // An incomplete profile stops here, before the pointer and score views change, so the
            // screen is left as it was.
            if (user == null) {
                return;
            }
            // Hides the old score and shows the spinning pointer. The animation is cleared by a
            // reading, a disconnect or a tap on the Bluetooth label.
            scalePointerImg.setVisibility(View.VISIBLE);
            scaleScoreTv.setVisibility(View.GONE);
            // Both branches end with the animation started from the beginning. A running one is
            // cleared first.
            if (scalePointerImg.getAnimation() == null) {
                LogUtil.d("scale", "开始动画");
                scalePointerImg.startAnimation(mAnimation);
            } else {
                LogUtil.d("scale", "开始动画---");
                scalePointerImg.clearAnimation();
                scalePointerImg.startAnimation(mAnimation);
            }
            // Passes this fragment as the callback, so connection events and readings come back
            // through the QNBleCallback methods below.
            bleApi.autoConnect(user.getId(), user.getHeight(), user.getGender(), user.getBirthday(), this);
        }
    }

    //断开蓝牙连接
    private void doDisconnect() {
        // Stops the pointer even when no connection was started. disconnectAll runs only if
        // doConnect has already created the API.
        if (scalePointerImg.getAnimation() != null) {
            scalePointerImg.clearAnimation();
        }
        if (bleApi != null) {
            bleApi.disconnectAll();
        }
    }

    @Override
    public void onConnectStart(QNBleDevice qnBleDevice) {
        LogUtil.d("体脂称  onConnectStart");
    }

    @Override
    public void onConnected(QNBleDevice qnBleDevice) {
        LogUtil.d("体脂称  onConnected");
    }

    @Override
    public void onDisconnected(QNBleDevice qnBleDevice) {
        LogUtil.d("体脂称  onDisconnected");
        // The pointer stops but stays visible, and the score label stays hidden until a reading or
        // a reload shows it.
        if (scalePointerImg.getAnimation() != null) {
            scalePointerImg.clearAnimation();
        }
    }

    @Override
    public void onUnsteadyWeight(QNBleDevice qnBleDevice, float v) {
        LogUtil.d("体脂称  onUnsteadyWeight");
        // Live weight while the scale settles. The fat and muscle labels show a dash because only
        // onReceivedData sets them.
        scaleWeightTv.setText((v + "kg"));
        scaleFatTv.setText("——");
        scaleMuscleTv.setText("——");
    }

    @Override
    public void onReceivedData(QNBleDevice qnBleDevice, QNData qnData) {
        LogUtil.d("体脂称  onReceivedData");
        if (scalePointerImg.getAnimation() != null) {
            scalePointerImg.clearAnimation();
        }
        // Items are read by fixed position: index 0 is used as weight, 2 as fat rate and 8 as
        // bone, so the list needs at least nine items in that order. A negative fat rate rejects
        // the whole reading with a toast, and nothing is saved, graded or uploaded.
        List<QNItemData> list = qnData.getAll();
        //体脂率有效时才处理数据
        if (list.get(2).value >= 0) {
            // Saving also runs generateExpandListBeans to get the score it stores. The reading is
            // graded again below with the same list and gender, which yields the same score.
            saveValueToSp(list);

            scaleWeightTv.setText((list.get(0).value + "kg"));
            scaleFatTv.setText((list.get(2).value + "%"));

            // Muscle is weight minus weight times the fat fraction minus bone. Example: weight 70,
            // fat 20 and bone 3 give 70 − 14 − 3 = 53, shown after rounding as 53.0.
            double weight = list.get(0).value;
            double myfat = list.get(2).value / 100;
            double mybone = list.get(8).value;
            double m = weight - weight * myfat - mybone;   //肌肉量

            LogUtil.d("weight:" + weight + "--myfat:" + myfat + "--mybone:" + mybone + "--m:" + m);

            // new BigDecimal(double) keeps the exact binary value, so a result such as 52.999…
            // rounds half up to one decimal as 53.0 instead of showing a long fraction.
            BigDecimal bg = new BigDecimal(m);
            double muscle = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            scaleMuscleTv.setText(muscle + "kg");
            scalePointerImg.setVisibility(View.GONE);
            // Rebuilds the report rows and the score from this reading, so the label set next
            // shows the sum from this pass.
            generateExpandListBeans(list, SharedPreferencesUtil.getInstance().getLoginModel().getGender());
            LogUtil.d("generateExpandListBeans 执行完之后计算出的score：" + score);
            scaleScoreTv.setVisibility(View.VISIBLE);
            scaleScoreTv.setText(score + "");

            //上传测量数据
            LoginModel loginModel = SharedPreferencesUtil.getInstance().getLoginModel();
            // Only accepted readings get here, after they have been saved and shown. The full item
            // list from qnData goes with the current login and device.
            scalePresenter.uploadData(loginModel, qnData.getAll(), qnBleDevice);
        } else {
            ToastUtil.show(BaseApplication.appInstance, "请按照说明正确测量");
        }


    }

    @Override
    public void onReceivedStoreData(QNBleDevice qnBleDevice, List<QNData> list) {
        LogUtil.d("体脂称  onReceivedStoreData--");
        // Stored readings from the scale are only compared with the current user id and logged.
        // None of them is shown, saved or uploaded.
        for (int i = 0; i < list.size(); i++) {
            QNData qnData = list.get(i);
            String userId = qnData.getUserId();   //历史存储数据
            if (userId.equals(buildUser().getId())) {
                LogUtil.d("体脂称  onReceivedStoreData  相同id");
            }
        }
    }

    @Override
    public void onCompete(int i) {
        LogUtil.d("体脂称  onCompete");
        // Each listed code shows its own toast. Code 7 only logs, and any other code gets nothing
        // beyond the log line above.
        switch (i) {
            case 2:
                Toast.makeText(BaseApplication.appInstance, "请打开网络，确保验证成功", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(BaseApplication.appInstance, "网络超时", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(BaseApplication.appInstance, "该手机不支持BLE", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(BaseApplication.appInstance, "蓝牙错误", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                LogUtil.d("请打开蓝牙");
                break;
        }
    }

    /**
     * The presenter is created in onCreateView, so this hook has nothing to store.
     */
    @Override
    public void setPresenter(ScaleContract.Presenter presenter) {

    }

    @Override
    public void toastInfo(String msg) {
        // Uses the application context, so showing the message does not depend on getActivity.
        ToastUtil.show(BaseApplication.appInstance, msg);
    }

    /**
     * Keeps the Bluetooth label and the enable-Bluetooth popup in step with the adapter state. It
     * is registered only from onCreateView to onDestroyView.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 is none of the four adapter states, so an intent without the
                    // extra changes nothing. The two turning states also do nothing.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            //蓝牙已打开
                            scaleBluetoothTv.setSelected(true);
                            // Dismisses the popup that doConnect or STATE_OFF showed once
                            // Bluetooth is on.
                            if (bluetoothPopu != null && bluetoothPopu.isShowing()) {
                                bluetoothPopu.dismiss();
                            }
                            Log.e("TAG", "STATE_ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            //蓝牙已关闭
                            scaleBluetoothTv.setSelected(false);
                            // Turning Bluetooth off while the screen is up brings up the same
                            // popup as a connect attempt made with Bluetooth off.
                            if (bluetoothPopu == null) {
                                bluetoothPopu = new BluetoothPopu(BaseApplication.appInstance);
                            }
                            bluetoothPopu.showAtLocation(coor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            Log.e("TAG", "STATE_OFF");
                            break;
                    }
                    break;
            }
        }
    }


    //数据的存储----------------------------------------------------------------

    public static final String FAT_SP = "FAT_SP";
    /**
     * F1 to F10 are the slots for list positions 0 to 9. FAT_SP stores each float value under its
     * key, and BLE_NAME_SP stores the item name under the same key, so a value and its name are
     * read back together.
     */
    public static final String F1 = "F1";     //体重
    public static final String F2 = "F2";
    public static final String F3 = "F3";     //脂肪率
    public static final String F4 = "F4";
    public static final String F5 = "F5";
    public static final String F6 = "F6";
    public static final String F7 = "F7";
    public static final String F8 = "F8";

    public static final String F9 = "F9";     //骨量
    public static final String F10 = "F10";
    /**
     * SCORE sits in FAT_SP next to the values and holds the score of the last saved reading.
     */
    public static final String SCORE = "SCORE";
    public static final String BLE_NAME_SP = "BLE_NAME_SP";

    /**
     * Stores one reading: position i of the list goes to key cons[i], so a list with more than ten
     * items would index past cons and throw. The names and values are also appended to myListName
     * and myListValue.
     */
    public void saveValueToSp(List<QNItemData> list) {
        SharedPreferences sp = BaseApplication.appInstance.getSharedPreferences(FAT_SP, Context.MODE_PRIVATE);
        SharedPreferences sp_NAME = BaseApplication.appInstance.getSharedPreferences(BLE_NAME_SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        SharedPreferences.Editor editName = sp_NAME.edit();
        String[] cons = {F1, F2, F3, F4, F5, F6, F7, F8, F9, F10};
        for (int i = 0; i < list.size(); i++) {
            myListName.add(list.get(i).name);
            myListValue.add(list.get(i).value);
            LogUtil.d("qn", "蓝牙测试数据：" + list.get(i).name + ":" + list.get(i).value);
            edit.putFloat(cons[i], list.get(i).value);
            editName.putString(cons[i], list.get(i).name);
        }
        // Grades the list here so the stored SCORE matches these values. This also resets and
        // refills score and dataResultToReport.
        generateExpandListBeans(list, SharedPreferencesUtil.getInstance().getLoginModel().getGender());    //保存score

        edit.putFloat(SCORE, (float) score);

        // commit writes synchronously, so both files are written before onReceivedData updates the
        // views.
        edit.commit();
        editName.commit();

    }

    /**
     * Reloads the saved reading: it clears the three lists, reads all ten slots and rebuilds a
     * QNItemData from each stored name and value. A missing slot reads as name "--" and value 0.
     */
    private void getValueFormSp() {
        myListName.clear();
        myListValue.clear();
        myList.clear();
        SharedPreferences sp = BaseApplication.appInstance.getSharedPreferences(FAT_SP, Context.MODE_PRIVATE);
        SharedPreferences sp_NAME = BaseApplication.appInstance.getSharedPreferences(BLE_NAME_SP, Context.MODE_PRIVATE);
        String[] cons = {F1, F2, F3, F4, F5, F6, F7, F8, F9, F10};

        for (int i = 0; i < cons.length; i++) {
            String name = sp_NAME.getString(cons[i], "--");
            float value = sp.getFloat(cons[i], 0f);

            myListName.add(name);
            myListValue.add(value);

            // The stored name picks the type code passed to QNItemData. Any name not listed,
            // including the "--" default, gets 8.
            int type = 0;
            if ("体重".equals(name)) {
                type = 2;
            } else if ("BMI".equals(name)) {
                type = 3;
            } else if ("体脂率".equals(name)) {
                type = 4;
            } else if ("皮下脂肪率".equals(name)) {
                type = 5;
            } else if ("内脏脂肪等级".equals(name)) {
                type = 6;
            } else if ("体水分".equals(name)) {
                type = 7;
            } else if ("骨骼肌率".equals(name)) {
                type = 9;
            } else if ("骨量".equals(name)) {
                type = 10;
            } else if ("蛋白质".equals(name)) {
                type = 11;
            } else if ("基础代谢量".equals(name)) {
                type = 12;
            } else {
                type = 8;
            }
            // Every slot is added, so myList has ten items even before any reading was saved, and
            // positions 0, 2 and 8 exist for generateExpandListBeans.
            myList.add(new QNItemData(type, value));

        }


        for (int i = 0; i < myListName.size(); i++) {
            LogUtil.d("存储在sp中的name：" + myListName.get(i) + "--value：" + myListValue.get(i));
        }
        for (int i = 0; i < myList.size(); i++) {
            LogUtil.d("自己配置的QNItem-----" + myList.get(i).name + "--" + myList.get(i).value);
        }


        // Reads the same slots directly by key. F1, F3 and F9 feed the header as weight, fat rate
        // and bone, and F2 is read into bmi.
        float w = sp.getFloat(F1, 0f);
        float bmi = sp.getFloat(F2, 0f);
        float fatRate = sp.getFloat(F3, 0f);
        float bone = sp.getFloat(F9, 0f);
        float s = sp.getFloat(SCORE, 0f);

        // Only a positive saved fat rate restores the result, so a first launch with nothing
        // stored shows the pointer instead. The label shows the stored SCORE, and the rows are
        // graded again from myList so the report can open.
        if (fatRate > 0) {
            scalePointerImg.setVisibility(View.GONE);
            scaleScoreTv.setVisibility(View.VISIBLE);
            scaleWeightTv.setText((w + "kg"));
            scaleFatTv.setText((fatRate + "%"));

            double weight = w;
            double myfat = fatRate / 100;
            double mybone = bone;
            // Same muscle formula as onReceivedData, fed from the stored floats.
            double m = weight - (weight * myfat) - mybone;

            BigDecimal bg = new BigDecimal(m);
            double muscle = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            scaleMuscleTv.setText(muscle + "kg");
            scaleScoreTv.setText(s + "");
            generateExpandListBeans(myList, SharedPreferencesUtil.getInstance().getLoginModel().getGender());
        } else {
            // With no usable saved reading, the pointer image is shown as the tap target for
            // connecting and the score label stays hidden.
            scalePointerImg.setVisibility(View.VISIBLE);
            scaleScoreTv.setVisibility(View.GONE);
        }
    }


    //报告生成-------------------------------------------------------------

    String name;
    /**
     * Scratch fields for one report row. The confirm methods set them, and generateExpandListBeans
     * copies them into a ReportBean right after, so the call order matters. A row whose name
     * matches no branch keeps the previous row's result, colors and levels.
     */
    double value;
    String unit;
    String result;
    int resultBgColor;
    String describe;
    int levCount;
    int lev;    //levStrs从0计起
    /**
     * Thresholds stored in the row. For most items there is one fewer than the labels in levStrs,
     * for example four for the five weight levels.
     */
    double[] boundaries;

    //报告生成所需要的字段，用来做全局变量传递给 ReportBean 构造方法
    private final int[] colorsResultTv = {0xffa6b9e0, 0xff9758a0, 0xff59b817, 0xffffc028, 0xffff0000};
    /**
     * levStrs and describeStrs are replaced in each confirm branch and are matched by index: the
     * label equal to result picks the description at the same position.
     */
    private String[] levStrs = null;
    /**
     * Drawable ids chosen per item and per result. confirmBodyAge sets both to 0.
     */
    int barResId = 0;
    int indicatorResId = 0;
    private String[] describeStrs = null;

    //报告--------------------------------------------------------

    public List<ReportBean> generateExpandListBeans(List<QNItemData> dataList, String gender) {
        // Grades a full reading. score is reset first because each confirm call adds to it. Rows
        // come out in list order, followed by a muscle row and a body-age row, so the result has
        // two more rows than dataList. Positions 0, 2 and 8 of dataList must exist.
        score = 0;
        dataResultToReport.clear();
        for (int i = 0; i < dataList.size(); i++) {
            name = dataList.get(i).name;
            BigDecimal bg = new BigDecimal(dataList.get(i).value);
            // The row shows the value rounded half up to one decimal, and confirmResult rounds its
            // own copy the same way before comparing.
            value = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            unit = confirmUnit(name);
            // The returned summary string is not used here. The row is built from the fields this
            // call has just set.
            confirmResult(dataList, dataList.get(i).name, dataList.get(i).value, gender);
            ReportBean reportBean = new ReportBean(name, value, unit, this.result, resultBgColor, describe, levCount, levStrs, boundaries, lev, barResId, indicatorResId);
            dataResultToReport.add(reportBean);
        }


        //肌肉量
        double weight = dataList.get(0).value;
        // Muscle is derived from positions 0, 2 and 8 rather than read from the list, with the
        // same formula as onReceivedData.
        double myfat = dataList.get(2).value / 100;
        double mybone = dataList.get(8).value;
        LogUtil.d("qn", "脂肪率myfat:" + myfat + "--骨量mybone" + mybone);
        double m = weight - (weight * myfat) - mybone;   //肌肉量
        BigDecimal bg = new BigDecimal(m);
        double muscle = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The shared result fields must be set by this call before the muscle bean is built below.
        confirmMuscle(dataList, "肌肉量", muscle, gender);
        name = "肌肉量";
        value = muscle;
        unit = confirmUnit("肌肉量");
        ReportBean muscleReportBean = new ReportBean(name, value, unit, this.result, resultBgColor, describe, levCount, levStrs, boundaries, lev, barResId, indicatorResId);
        dataResultToReport.add(muscleReportBean);

        //体年龄
        confirmBodyAge(dataList, "体年龄", gender);
        name = "体年龄";
        // The body-age row carries the stored age as its value, not a figure from the scale.
        value = SharedPreferencesUtil.getInstance().getLoginModel().getAgeInt();
        unit = confirmUnit("体年龄");
        ReportBean bodyReportBean = new ReportBean(name, value, unit, this.result, resultBgColor, describe, levCount, levStrs, boundaries, lev, barResId, indicatorResId);
        dataResultToReport.add(bodyReportBean);

        for (int i = 0; i < dataResultToReport.size(); i++) {
            LogUtil.d(dataResultToReport.get(i).toString());
        }
        // Returns the field list itself, so the next call clears and refills the same list object.
        return dataResultToReport;
    }


    /**
     * 确认单位
     */
    public String confirmUnit(String name) {
        // Unit by item name: kg for "体重", "骨量" and "肌肉量", % for the five ratio items, kcal for
        // "基础代谢量", and an empty string for any other name such as "BMI" or "体年龄".
        String unit = "";
        if ("体重".equals(name) || "骨量".equals(name) || "肌肉量".equals(name)) {
            unit = "kg";
        } else if ("体脂率".equals(name) || "皮下脂肪率".equals(name) || "蛋白质".equals(name) || "体水分".equals(name) || "骨骼肌率".equals(name)) {
            unit = "%";
        } else if ("基础代谢量".equals(name)) {
            unit = "kcal";
        }
        return unit;
    }


    /**
     * 确认结果，返回格式为：”结果,等级数,等级,描述“
     */
    public String confirmResult(List<QNItemData> dataList, String name, double value, String gender) {
        // Grades one item by name and gender, adds its points to score and fills the shared result
        // fields. value is rounded half up to one decimal before any comparison, so a "BMI" of
        // 24.96 becomes 25.0 and grades as "标准". An unknown name sets no branch fields but still
        // runs the level lookup with the previous levStrs.
        BigDecimal bgDec = new BigDecimal(value);
        value = bgDec.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if ("体重".equals(name)) {
            barResId = R.drawable.bar5;
            boundaries = new double[4];
            levStrs = new String[]{"严重不足", "偏低", "标准", "偏高", "严重超标"};
            describeStrs = new String[]{
                    "长期体重过轻会导致一系统列问题，如脱发、厌食症等，身体机能会下降，需要加强营养，多吃高蛋白食物，摄入更多的热量以增加体重。",
                    "体重偏低，身体消瘦，建议加强营养，平衡饮食，多吃高蛋白食物，摄入更多的热量以增加体重。",
                    "恭喜您拥有理想的体重，保持合理健康的生活方式，适量参加运动，您就可以维持标准体重了。",
                    "体重偏重，略显肥胖，建议一周进行３-５次有氧运动，减少主食（米饭面食等）的摄入，增加高纤维粗粮比例。",
                    "提示营养过度或者肥胖，建议低脂、低胆固醇、高纤维膳食，补充多种维生素，增加运动量进行体重控制。"
            };
            int userHeight = SharedPreferencesUtil.getInstance().getLoginModel().getHeight();
            double standardWeight = 0;
            if ("0".equals(gender)) {
                //标准体重 = (身高（cm）-80）* 0.7
                standardWeight = (userHeight - 80) * 0.7;
            } else {
                //标准体重 = (身高（cm）-70）* 0.6
                standardWeight = (userHeight - 70) * 0.6;
            }
            // The bands are 10% and 20% of the standard weight. Example, gender not "0" and height
            // 170: the standard is about 60, levLength 6 and levLengthFive 12, so the boundaries
            // are 48, 54, 66 and 72. A weight of 65 grades "标准" for 10 points, and 70 grades "偏高"
            // for 6.
            double levLength = standardWeight * 0.1;
            double levLengthFive = standardWeight * 0.2;

            boundaries[0] = new BigDecimal(standardWeight - levLengthFive).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            boundaries[1] = new BigDecimal(standardWeight - levLength).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            boundaries[2] = new BigDecimal(standardWeight + levLength).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            boundaries[3] = new BigDecimal(standardWeight + levLengthFive).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            // Checks run from the lightest band to the heaviest. A value exactly 10% below the
            // standard counts as "偏低" and one exactly 10% above as "偏高", since the "标准" test uses
            // strict inequalities.
            if (standardWeight - value > levLengthFive) {
                result = "严重不足";
                resultBgColor = 0;
                indicatorResId = R.drawable.bar_blackish;
                score += 4;
            } else if (standardWeight - value >= levLength) {
                result = "偏低";
                resultBgColor = 1;
                indicatorResId = R.drawable.bar_purple;
                score += 6;
            } else if (standardWeight - value < levLength && value - standardWeight < levLength) {
                result = "标准";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score += 10;
            } else if (value - standardWeight >= levLength && value - standardWeight < levLengthFive) {
                result = "偏高";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score += 6;
            } else {
                result = "严重超标";
                resultBgColor = 4;
                indicatorResId = R.drawable.bar_red;
                score += 4;
            }

        } else if ("BMI".equals(name)) {
            // Fixed thresholds of 18.5 and 25 for either gender, with both edges inside "标准". For
            // example, 25.0 grades "标准" for 10 points and 25.1 grades "偏高" for 4.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            boundaries[0] = 18.5;
            boundaries[1] = 25;
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{
                    "需要提升体能健康增重，适当多吃高热量、高蛋白、高脂肪饮食，多做力量运动如举重、俯卧撑、仰卧起坐、平板支撑等增加肌肉运动。",
                    "BMI达标",
                    "建议选择比较健康的方法减重，如控制饮食、改变不良生活习惯和参加跑步、跳绳、打篮球、踢足球等消耗体能的运动。"
            };
            if (value > 25) {
                result = "偏高";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score += 4;
            } else if (value < 18.5) {
                result = "偏低";
                resultBgColor = 1;
                indicatorResId = R.drawable.bar_purple;
                score += 4;
            } else {
                result = "标准";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score += 10;
            }

        } else if ("体脂率".equals(name)) {
            // Thresholds depend on gender: 11, 21 and 26 for "0", and 21, 31 and 36 otherwise,
            // each one the lower edge of the next level. Example: 18 grades "标准" for 9 points with
            // "0" but "偏低" for 4 otherwise.
            barResId = R.drawable.bar4;
            boundaries = new double[3];
            levStrs = new String[]{"偏低", "标准", "偏胖", "肥胖"};
            describeStrs = new String[]{
                    "脂肪是生命体构建的重要部分，无法取代。长时间的低体脂肪率，生长激素、性激素、大脑细胞等都受到极大的损害，也会影响脂溶维生素的消化吸收。",
                    "您的体脂率处于标准范围。保持均衡的饮食和适量的运动，就可以维持健康的体脂水平。",
                    "要匀称不显胖，每日有氧运动要持续30分钟，体脂肪才会开始燃烧，快走、慢跑、游泳、爬楼梯、骑自行车都是很好的选择。",
                    "您的体内囤积了太多脂肪，必须检测血压、血糖、肝功能等情况，是否潜藏危害。赶快开始您的减肥大战，坚持饮食控制、运动及改变生活方式。"
            };
            if ("0".equals(gender)) {
                boundaries[0] = 11.0;
                boundaries[1] = 21.0;
                boundaries[2] = 26.0;
                if (value < 11.0) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 21.0) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else if (value < 26.0) {
                    result = "偏胖";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 4;
                } else {
                    result = "肥胖";
                    resultBgColor = 4;
                    indicatorResId = R.drawable.bar_red;
                    score += 1;
                }
            } else {
                boundaries[0] = 21.0;
                boundaries[1] = 31.0;
                boundaries[2] = 36.0;
                if (value < 21.0) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 31.0) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else if (value < 36.0) {
                    result = "偏胖";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 4;
                } else {
                    result = "肥胖";
                    resultBgColor = 4;
                    indicatorResId = R.drawable.bar_red;
                    score += 1;
                }
            }
        } else if ("体水分".equals(name)) {
            // Same three-level shape with gender-specific bounds. Here a high value scores 6, more
            // than a low one at 4.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{
                    "体水分率偏低，规律的饮食习惯和每天喝足8杯水可以维持正常的体水分水平，充足的水分可以促进代谢，带走废物和身体毒素。",
                    "身体水分率处于标准值，适量饮水，适当运动，均衡饮食，保持身体水分的平衡，每天需要保证摄入8杯水。",
                    "身体水分含量高，细胞活性高。充足的水分能帮助您更好地消化食物和吸收养分，并促进代谢，带走废物和毒素。"
            };

            if ("0".equals(gender)) {
                boundaries[0] = 55.0;
                boundaries[1] = 65.0;
                if (value < 55.0) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 65.0) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 6;
                }
            } else {
                boundaries[0] = 45.0;
                boundaries[1] = 60.0;
                if (value < 45.0) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 60.0) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 6;
                }
            }
        } else if ("基础代谢量".equals(name)) {
            int userHeight = SharedPreferencesUtil.getInstance().getLoginModel().getHeight();
            int age = SharedPreferencesUtil.getInstance().getLoginModel().getAgeInt();
            LogUtil.d("gh", "基础代谢量---userage:" + age);

            float weight = dataList.get(0).value;
            barResId = R.drawable.bar2;
            boundaries = new double[1];
            boundaries[0] = 0;
            levStrs = new String[]{"达标", "不达标"};
            double k;
            // The standard comes from weight, stored height and age: 10 × weight + 6.25 × height −
            // 5 × age, then +5 for gender "0" or −161 otherwise. Example, "0", 70 kg, 175 cm, age
            // 30: 700 + 1093.75 − 150 + 5 = 1648.75, which rounds to 1648.8.
            if ("0".equals(gender)) {
                k = weight * 10 + (6.25 * userHeight) - (5 * age) + 5;
            } else {
                k = weight * 10 + (6.25 * userHeight) - (5 * age) - 161;
            }

            BigDecimal bg = new BigDecimal(k);
            double base = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            LogUtil.d("------->>>基础代谢量中体重：" + weight + ",weight * 15.3 + 679 = " + k + ",base:" + base);
            describeStrs = new String[]{
                    "您的标准基础代谢量为" + base + "kcal，目前您的基础代谢量已达标。保持基础代谢量最有效的方式是每天都进行适量的运动。",
                    "您的标准基础代谢量为" + base + "kcal，目前您的基础代谢量不达标。持续轻量运动能够提高身体的基础代谢量，而节食基础代谢会大幅下降。"
            };
            // The measured value passes when it is strictly within 10% of that standard. With base
            // 1648.8 the margin is 164.88, so 1500 passes for 9 points and 1450 fails for 3.
            if (Math.abs(base - value) < base * 0.1) {
                result = "达标";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score += 9;
            } else {
                result = "不达标";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score += 3;
            }
        } else if ("皮下脂肪率".equals(name)) {
            // Bounds are 8.6 and 16.7 for gender "0" and 18.5 and 26.7 otherwise. A low result
            // scores 6 for "0" but 4 otherwise.
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{
                    "适量的皮下脂肪能够保护内脏和抵御寒冷，适量增加高蛋白、高热量食物可以增加脂肪。",
                    "您的皮下脂肪率处于标准范围。适当的运动量和合理的饮食就能保持适量的皮下脂肪。",
                    "皮下脂肪过多是外表肥胖的表现主要原因，除了有氧减脂以外，多进行增肌训练，肌肉的增加可以让您拥有更完美的体形。"
            };
            if ("0".equals(gender)) {
                boundaries[0] = 8.6;
                boundaries[1] = 16.7;
                if (value < 8.6) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 6;
                } else if (value < 16.7) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 6;
                }
            } else {
                boundaries[0] = 18.5;
                boundaries[1] = 26.7;
                if (value < 18.5) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 26.7) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 4;
                }
            }
        } else if ("骨量".equals(name)) {
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            // Bounds depend on gender and on the unrounded weight at position 0. For "0" the bands
            // split at 60 and 75 kg, otherwise at 45 and 60 kg, and each band has its own pair.
            // Example: "0", 70 kg, bone 2.9 falls in the middle band and grades "标准" for 9 points.
            float weight = dataList.get(0).value;
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{
                    "您的骨量水平偏低。长期低钙饮食、缺乏运动、过度减肥等都可能引起骨量偏低，多吃含钙高的食物，多晒太阳，多运动及时补钙。",
                    "您的骨量水平标准。骨量在短期内不会出现明显的变化，您只要保证健康的饮食和适当的锻炼，就可以维持稳定健康的骨量水平。",
                    "您的骨量水平偏高。说明骨骼中包含的钙等无机盐的含量非常充分，但要注意防范肾结石、低血压的风险，尽量避免高钙摄入。"
            };
            if ("0".equals(gender)) {
                if (weight <= 60) {
                    boundaries[0] = 2.4;
                    boundaries[1] = 2.6;
                    if (value < 2.4) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 6;
                    } else if (value < 2.6) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score += 6;
                    }
                } else if (weight > 60 && weight <= 75) {
                    boundaries[0] = 2.8;
                    boundaries[1] = 3.0;
                    if (value < 2.8) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 6;
                    } else if (value < 3.0) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score += 6;
                    }
                } else {
                    boundaries[0] = 3.1;
                    boundaries[1] = 3.3;
                    if (value < 3.1) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 6;
                    } else if (value < 3.3) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score += 6;
                    }
                }
            } else {
                if (weight <= 45) {
                    boundaries[0] = 1.7;
                    boundaries[1] = 1.9;
                    if (value < 1.7) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 6;
                    } else if (value < 1.9) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score += 6;
                    }
                } else if (weight > 45 && weight <= 60) {
                    boundaries[0] = 2.1;
                    boundaries[1] = 2.3;
                    if (value < 2.1) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 6;
                    } else if (value < 2.3) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score += 6;
                    }
                } else {
                    boundaries[0] = 2.4;
                    boundaries[1] = 2.6;
                    if (value < 2.4) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 6;
                    } else if (value < 2.6) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    } else {
                        result = "偏高";
                        resultBgColor = 3;
                        indicatorResId = R.drawable.bar_yellow;
                        score += 6;
                    }
                }
            }
        } else if ("蛋白质".equals(name)) {
            // Bounds are 16 and 18 for gender "0" and 14 and 16 otherwise. A value equal to the
            // upper bound already grades "偏高".
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{
                    "蛋白质不足会引起基础代谢减少，也会引起肌肉的数量减少。保持健康的饮食可以平衡蛋白质水平。",
                    "您的蛋白质处于标准水平。",
                    "蛋白质充足，您的营养摄入很充分，建议您多食用高纤维蔬菜。"
            };
            if ("0".equals(gender)) {
                boundaries[0] = 16;
                boundaries[1] = 18;
                if (value < 16) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 18) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 4;
                }
            } else {
                boundaries[0] = 14;
                boundaries[1] = 16;
                if (value < 14) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 16) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 4;
                }
            }
        } else if ("内脏脂肪等级".equals(name)) {
            // Same bounds for both genders, and the levels start at "标准", so lev 0 is the best
            // result here. Example: 9 grades "偏高" for 4 points.
            barResId = R.drawable.bar3_2;
            boundaries = new double[2];
            levStrs = new String[]{"标准", "偏高", "严重超标"};
            describeStrs = new String[]{
                    "虽然处于标准范围，但内脏脂肪已经开始堆积，请积极运动，改变久做不动、饮食不均衡等不良习惯。",
                    "内脏脂肪指数偏高，持续保持均衡的饮食和适当的运动，以标准程度为目标，进行适当运动和限制卡路里。",
                    "内脏脂肪指数危险，罹患心脏病、高血压、高血脂和Ⅱ型糖尿病风险大，您迫切需要控制体重、积极运动和限制饮食。"
            };
            boundaries[0] = 9;
            boundaries[1] = 14;
            if (value < 9) {
                result = "标准";
                resultBgColor = 2;
                indicatorResId = R.drawable.bar_dark_green;
                score += 9;
            } else if (value < 14) {
                result = "偏高";
                resultBgColor = 3;
                indicatorResId = R.drawable.bar_yellow;
                score += 4;
            } else {
                result = "严重超标";
                resultBgColor = 4;
                indicatorResId = R.drawable.bar_red;
                score += 1;
            }
        } else if ("骨骼肌率".equals(name)) {
            barResId = R.drawable.bar3_1;
            boundaries = new double[2];
            levStrs = new String[]{"偏低", "标准", "偏高"};
            describeStrs = new String[]{
                    "您的肌肉比例低于理想范围，跟多静态活动、不运动有关，会导致基础代谢率降低，腰酸背痛，力量下降，外在表现是发胖，也容易诱发心血管疾病。",
                    "您的肌肉比例处于标准范围。运动量过少或者节食会导致肌肉流失，请保持适当的运动量和合理的饮食。",
                    "如果脂肪比例正常，您是一个比较喜欢运动的人，适当的肌肉比例能够显示您健壮的体形，但过高的肌肉比例可能会影响您的灵活性。如果脂肪比例偏低，您的身材可能偏瘦，平衡身体各项参数，您就能拥有健康标准的身材。"
            };
            // Bounds are 49 and 59 for gender "0" and 40 and 50 otherwise, with 4 points for
            // either off-band result.
            if ("0".equals(gender)) {
                boundaries[0] = 49.0;
                boundaries[1] = 59.0;
                if (value < 49.0) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 59.0) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 4;
                }
            } else {
                boundaries[0] = 40.0;
                boundaries[1] = 50.0;
                if (value < 40.0) {
                    result = "偏低";
                    resultBgColor = 1;
                    indicatorResId = R.drawable.bar_purple;
                    score += 4;
                } else if (value < 50.0) {
                    result = "标准";
                    resultBgColor = 2;
                    indicatorResId = R.drawable.bar_dark_green;
                    score += 9;
                } else {
                    result = "偏高";
                    resultBgColor = 3;
                    indicatorResId = R.drawable.bar_yellow;
                    score += 4;
                }
            }
        }

        //得到等级数、等级和描述，等级从0计起
        if (levStrs != null && levStrs.length > 0) {
            // Finds the level by matching result against levStrs and takes the description at the
            // same index. If no label matches, lev and describe keep their previous values.
            levCount = levStrs.length;
            for (int i = 0; i < levStrs.length; i++) {
                if (levStrs[i].equals(result)) {
                    lev = i;
                    describe = describeStrs[i];
                    break;
                }
            }
        } else {
            // Reached only while levStrs is still null, because every branch above sets a
            // non-empty array.
            levCount = 0;
            lev = 0;
            describe = "";
        }

        // Returns the values the fields now hold as one comma-joined string.
        return result + ","
                + levCount + ","
                + lev + ","
                + describe;
    }


    /**
     * 确认肌肉量数据
     */
    public void confirmMuscle(List<QNItemData> dataList, String name, double value, String gender) {
        //肌肉量(kg) = 体重(kg) - 脂肪量(kg) - 骨量(kg)
        if ("肌肉量".equals(name)) {
            // Both results above the low bound are "标准", so they share lev 1 and its description,
            // and only the points differ.
            barResId = R.drawable.bar2;
            boundaries = new double[1];
            levStrs = new String[]{"偏低", "标准"};
            describeStrs = new String[]{
                    "您缺少足够的肌肉，需要加强运动，增加肌肉。",
                    "您的肌肉量已达标，适当的肌肉能让您展示更好的体形。"
            };

            int height = SharedPreferencesUtil.getInstance().getLoginModel().getHeight();
            // Bounds come from the stored height in three bands, below 160, 160 to 170 inclusive,
            // and above 170, each with gender-specific values. Example: height 175, "0", muscle
            // 53.0 is at least 49.4 and not above 59.4, so it grades "标准" for 9 points. A value of
            // 60 is still "标准" but scores 6.
            if (height < 160) {
                if ("0".equals(gender)) {
                    boundaries[0] = 38.5;
                    if (value < 38.5) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 4;
                    } else if (value > 46.5) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    }
                } else {
                    boundaries[0] = 29.099999999999998;
                    if (value < 29.099999999999998) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 4;
                    } else if (value > 34.699999999999996) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    }
                }
            } else if (height >= 160 && height <= 170) {
                if ("0".equals(gender)) {
                    boundaries[0] = 44.0;
                    if (value < 44.0) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 4;
                    } else if (value > 52.400000000000006) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    }
                } else {
                    boundaries[0] = 32.900000000000006;
                    if (value < 32.900000000000006) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 4;
                    } else if (value > 37.5) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    }
                }
            } else {
                if ("0".equals(gender)) {
                    boundaries[0] = 49.4;
                    if (value < 49.4) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 4;
                    } else if (value > 59.4) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    }
                } else {
                    boundaries[0] = 36.5;
                    if (value < 36.5) {
                        result = "偏低";
                        resultBgColor = 1;
                        indicatorResId = R.drawable.bar_purple;
                        score += 4;
                    } else if (value > 42.5) {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 6;
                    } else {
                        result = "标准";
                        resultBgColor = 2;
                        indicatorResId = R.drawable.bar_dark_green;
                        score += 9;
                    }
                }
            }

            // Every branch above sets result to "偏低" or "标准", so this lookup finds a level each
            // time: 0 for "偏低" and 1 for "标准".
            if (levStrs != null && levStrs.length > 0) {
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
     * 体年龄
     */
    public void confirmBodyAge(List<QNItemData> dataList, String name, String gender) {
        // Only the name "体年龄" sets fields, and dataList and gender are not read. The single level
        // is fixed as "达标" with drawable ids of 0. levCount is set to 2 directly rather than taken
        // from levStrs.
        if ("体年龄".equals(name)) {
            barResId = 0;
            boundaries = new double[1];
            levStrs = new String[]{"达标"};
            describeStrs = new String[]{"理想的体内年龄 = 实际年龄 * 2 / 3,您还有年轻的空间，加油！"};

            describe = describeStrs[0];
            result = "达标";
            resultBgColor = 2;
            indicatorResId = 0;
            lev = 0;
            levCount = 2;
        }
    }


}
