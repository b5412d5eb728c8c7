/*
 * Shows a running exercise clock as hours, minutes and seconds with a ranking line, and ends the
 * session once the user confirms through the slide switch. onCreate reads the intent, may seed
 * HOUR, MIN and SEC from the gap between a start time and a current time, then schedules a Timer
 * task every second. Each tick posts a message to MyHandler, which advances the counters and
 * redraws the text views on the main thread. Stopping formats the counters and the current time
 * and passes them to TimingPresenter, whose reply comes back through stop().
 */
package com.dalbevik.goheng.business.timing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.business.timingresult.TimingResultActivity;
import com.dalbevik.goheng.custom.dialog.HintDialogFragment;
import com.dalbevik.goheng.custom.switchbutton.SlideButton;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimingActivity extends BaseActivity implements TimingContract.View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.timging_th_tv)
    TextView timgingThTv;
    @BindView(R.id.timging_tm_tv)
    TextView timgingTmTv;
    @BindView(R.id.timging_ts_tv)
    TextView timgingTsTv;
    @BindView(R.id.timing_rank_tv)
    TextView timingRankTv;
    @BindView(R.id.timing_slide)
    SlideButton timingSlide;
    private Timer mTimer;
    private MyTimerTask mTask;
    private boolean isTimerRunning = true;
    private MyHandler mMyHandler;
    /**
     * Elapsed-time counters, seeded by initHMS and advanced one second per tick by MyHandler; MIN
     * and SEC stay within 0..59, while HOUR has no upper bound.
     */
    private int HOUR = 0;
    private int MIN = 0;
    private int SEC = 0;
    private boolean isFirst = false;//区别点进来执行的是否是立即开始还是定时开始
    /**
     * Set only on the scheduled-start path from the intent; a negative mTimeId or a missing time
     * string makes the activity finish.
     */
    private int mTimeId;
    private String mStartTime;
    private String mCurrentTime;
    private TimingPresenter timingPresenter;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing);
        setBaseBarDisplay(BarDisplay.NON);
        ButterKnife.bind(this);
        timingPresenter = new TimingPresenter(this, this);
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");

        // Must run before the text views are filled, so that they show any seeded counters.
        getIntentAndInitHMSData();

        this.timgingThTv.setText(insertZero(HOUR));
        this.timgingTmTv.setText(insertZero(MIN));
        this.timgingTsTv.setText(insertZero(SEC));
        // Created before the task is scheduled, because each tick of MyTimerTask posts to
        // mMyHandler; building it here on the main thread ties it to the main looper, so view
        // updates happen there.
        mMyHandler = new MyHandler(this);
        mTimer = new Timer();
        mTask = new MyTimerTask();
        timingSlide.setOnCheckedChangeListener(this);

        countStart();  //开始计时

    }

    /**
     * 区分点进来执行的是立即开始还是未来时间开始
     * 是立即开始则不会包含时间数据。否则是未来时间开始包含时间数据
     */
    private void getIntentAndInitHMSData() {
        Intent i = getIntent();
        // Defaults to false, so an intent without FIRST is treated as a scheduled start and must
        // carry the time extras.
        isFirst = i.getBooleanExtra("FIRST", false);
        if (!isFirst) {
            mStartTime = i.getStringExtra("startTime");
            mCurrentTime = i.getStringExtra("currentTime");
            LogUtil.d("timing------》mStartTime=" + mStartTime + ",mCurrentTime" + mCurrentTime);
            mTimeId = i.getIntExtra("timeId", -1);

            if (mTimeId < 0 || mCurrentTime == null || mStartTime == null) {
                Toast.makeText(this, "错误，请重试", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            LogUtil.d("t", "getIntentAndInitHMSData-----> mStartTime:" + mStartTime + "--mCurrentTime:" + mCurrentTime);


            // Equal strings leave all counters at zero; otherwise the clock resumes from the
            // elapsed gap.
            if (!mStartTime.equals(mCurrentTime)) {
                //当开始时间和当前时间不一样的时候需要计算时间
                Log.w("t", "getIntentAndInitHMSData   initHMS方法");
                initHMS(mStartTime, mCurrentTime);
            }
            Log.w("t", "getIntentAndInitHMSData:" + HOUR + "--MIN:" + MIN + "--SEC:" + SEC);
        }
        // Also runs for an immediate start with all counters at zero, which falls into the last
        // band (rank 70..78) and shows the plain encouragement text.
        setHintTxt(HOUR, MIN, SEC);
    }

    /**
     * 根据时间给予不同提示语
     *
     * @param HOUR
     * @param MIN
     * @param SEC
     */
    private void setHintTxt(int HOUR, int MIN, int SEC) {
        timingRankTv.setText("");
        int rank;
        String pre;
        // Picks a random rank band from elapsed time: over 2 hours gives 95..99, exactly 2 hours
        // 90..94, 1 hour or more than 55 minutes 85..89, more than 30 minutes 80..84, otherwise
        // 70..78.
        if (HOUR > 2) {
            rank = ((int) (Math.random() * 5)) + 95;
            pre = "太棒了，";
        } else if (HOUR > 1) {
            rank = ((int) (Math.random() * 5)) + 90;
            pre = "真棒，";
        } else if (HOUR >= 1 || MIN > 55) {
            rank = ((int) (Math.random() * 5)) + 85;
            pre = "不错，";
        } else if (MIN > 30) {
            rank = ((int) (Math.random() * 5)) + 80;
            pre = "不错，";
        } else {
            rank = ((int) (Math.random() * 9)) + 70;
            pre = "加油，";
        }
        timingRankTv.setText("");
        // Only the last band can fall below 80, so short sessions always get the fixed text; for
        // example, 0:40:00 yields 80..84, and the rank is drawn at double size after the prefix.
        if (rank >= 80) {
            SpannableString ss = new SpannableString(rank + "%");
            ss.setSpan(new RelativeSizeSpan(2), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timingRankTv.append(pre + "您今天打败了");
            timingRankTv.append(ss);
            timingRankTv.append("的竞争者");
        } else {
            timingRankTv.setText("加油，加油，加油");
        }

    }

    /**
     * Splits the gap between two "yyyy-MM-dd HH:mm:ss" strings into HOUR, MIN and SEC; for
     * example, 10:00:00 to 11:02:03 gives diff 3723000 ms, so HOUR 1, MIN 2, SEC 3. The modulo by
     * nd drops whole days, and a parse failure leaves the counters unchanged.
     */
    void initHMS(String startTime, String currentTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateStart = sdf.parse(startTime);
            Date dateCurrent = sdf.parse(currentTime);

            LogUtil.d("t", "initHMS---->dateStart:" + dateStart.toString() + "--dateCurrent:" + dateCurrent.toString());
            long nd = 1000 * 24 * 60 * 60;
            long nh = 1000 * 60 * 60;
            long nm = 1000 * 60;
            long ns = 1000;
            LogUtil.d("t", "initHMS---->nd:" + nd + "--nh:" + nh + "--nm:" + nm + "--ns:" + ns);

            long diff = dateCurrent.getTime() - dateStart.getTime();
            LogUtil.d("t", "initHMS---->diff:" + diff);
            LogUtil.d("t", "initHMS---->diff % nd / nh = " + (diff % nd / nh) + "--diff % nd % nh / nm = " + (diff % nd % nh / nm) + "--diff % nd % nh % nm / ns = " + (diff % nd % nh % nm / ns));
            HOUR = (int) (diff % nd / nh);
            MIN = (int) (diff % nd % nh / nm);
            SEC = (int) (diff % nd % nh % nm / ns);

            Log.w("t", "initHMS---->HOUR:" + HOUR + "--MIN:" + MIN + "--SEC:" + SEC);

        } catch (ParseException e) {
            e.printStackTrace();
            Log.w("t", "initHMS---->ParseException");
        }

    }


    /**
     * Fires the task at once and then every 1000 ms; a TimerTask can be scheduled only once, so
     * this must run a single time per activity.
     */
    void countStart() {
        if (mTimer != null) {
            LogUtil.d("t", "countStart----->HOUR:" + HOUR + "--MIN:" + MIN + "--SEC:" + SEC);
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    /**
     * Cancels the timer before reading the counters so no further tick is scheduled, then sends
     * the elapsed time as "HH:MM:SS" (1:05:09 becomes "01:05:09") with the current device time as
     * the end time. It is also the retry path after a failed reply, and cancelling the Timer again
     * has no further effect.
     */
    void countStop() {
        if (mTimer != null) {
            isTimerRunning = false;

            mTimer.cancel();
            StringBuilder sb = new StringBuilder();
            sb.append(insertZero(HOUR))
                    .append(":")
                    .append(insertZero(MIN))
                    .append(":")
                    .append(insertZero(SEC));
            times = sb.toString();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            endTime = sdf.format(new Date());
            // The member id comes from the stored login model; the server's answer arrives later
            // through stop().
            recordSendToWeb(SharedPreferencesUtil.getInstance().getLoginModel().getMemberId(), endTime, times);

        }

    }


    /**
     * Adds the counters to a parsed start time and formats the sum, so start 10:00:00 plus 1:02:03
     * gives 11:02:03; it returns null if the start string does not parse.
     */
    private String getEndTime(String startTime, int HOUR, int MIN, int SEC) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateStart = sdf.parse(startTime);

            long nh = HOUR * 1000 * 60 * 60;
            long nm = MIN * 1000 * 60;
            long ns = SEC * 1000;

            long resultTime = dateStart.getTime() + nh + nm + ns;
            Date date = new Date(resultTime);
            String s = sdf.format(date);
            return s;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String endTime;
    private String times;

    /**
     * 参数发送给服务器
     *
     * @param memberId
     * @param endTime
     * @param times
     */
    void recordSendToWeb(int memberId, String endTime, String times) {
        timingPresenter.stopExersice(memberId, endTime, times);
    }

    @Override
    public void setPresenter(TimingContract.Presenter presenter) {

    }

    /**
     * Called by the presenter on the main thread. Success opens the result screen and closes this
     * one; failure shows a dialog whose button calls countStop again, which resends the elapsed
     * time with a fresh end time.
     */
    @Override
    public void stop(boolean isSuccess) {
        if (isSuccess) {
            startActivity(new Intent(this, TimingResultActivity.class));
            finish();
        } else {
            ToastUtil.show(this, "请重试");
            String content = "结束健身失败，请重试";
            HintDialogFragment hintDialog = HintDialogFragment.newInstance(HintDialogFragment.DialogType.POSITIVE, content, false, new HintDialogFragment.IDialogListener() {
                @Override
                public void onClickButton(HintDialogFragment hintDialogFragment, boolean isPositive) {
                    countStop();
                }
            });
            hintDialog.setBackAvailable(false);
            hintDialog.show(getSupportFragmentManager(), "hint");
        }
    }

    /**
     * Only a change to checked asks for confirmation. Confirming stops and submits; declining
     * unchecks the slide so it can be used again, and that setChecked(false) call re-enters this
     * listener with isChecked false, which does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            String content = "是否结束健身";
            HintDialogFragment hintDialog = HintDialogFragment.newInstance(HintDialogFragment.DialogType.NORMAL, content, true, new HintDialogFragment.IDialogListener() {
                @Override
                public void onClickButton(HintDialogFragment hintDialogFragment, boolean isPositive) {
                    if (isPositive) {
                        countStop();
                    } else {
                        timingSlide.setChecked(false);
                        hintDialogFragment.dismiss();
                    }
                }
            });
            hintDialog.show(getSupportFragmentManager(), "hint");
        }
    }

    /**
     * Runs on the Timer's background thread and only posts an empty message, so every counter and
     * view change happens in MyHandler.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = mMyHandler.obtainMessage();
            mMyHandler.sendMessage(message);
        }
    }

    /**
     * Pads values below 10 to two digits: 5 becomes "05" and 12 stays "12"; values of 100 or more
     * keep all their digits.
     */
    static String insertZero(int time) {
        String str = time < 10 ? ("0" + time) : ("" + time);
        return str;
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive; once
     * the reference is cleared, a tick does nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> mWeakReference;

        MyHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final TimingActivity activity = (TimingActivity) mWeakReference.get();
            if (activity != null) {
                // Each tick adds one second with carries, so 0:59:59 becomes 1:00:00: SEC wraps to
                // 0, MIN wraps to 0, and HOUR goes to 1. The rank text is refreshed only when a
                // minute completes.
                boolean isSecondNeedChange = ((activity.SEC = (activity.SEC + 1) % 60) == 0);

                if (isSecondNeedChange) {
                    boolean isMinNeedChange = ((activity.MIN = (activity.MIN + 1) % 60) == 0);

                    if (isMinNeedChange) ++activity.HOUR;
                    activity.setHintTxt(activity.HOUR, activity.MIN, activity.SEC);
                }
                LogUtil.d("handleMessage---->time", insertZero(activity.HOUR) + "--" + insertZero(activity.MIN) + "--" + insertZero(activity.SEC));
                activity.timgingThTv.setText(insertZero(activity.HOUR));
                activity.timgingTmTv.setText(insertZero(activity.MIN));
                activity.timgingTsTv.setText(insertZero(activity.SEC));
            }
        }
    }

    @Override    //activity的按键监听
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super, so the default back handling does not close the
        // screen; the session can end only through the slide switch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.show(this, "请滑动滑块以结束运动");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is being destroyed.
        mTimer.cancel();
    }


}
