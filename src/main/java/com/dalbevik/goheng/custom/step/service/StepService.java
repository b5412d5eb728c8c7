/*
 * Counts the user's steps in a sticky service and holds today's total in currentStep. It writes
 * that total to the step table on every sensor change and on destroy, and pushes it to the last
 * client Messenger that asked. onCreate must open the database and load today's stored count
 * before registering the sensor, because the step-counter baseline is derived from that count.
 * When a sensor event sees a new date, the old day is saved and counting restarts from zero.
 */
package com.dalbevik.goheng.custom.step.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dalbevik.goheng.custom.step.config.Constant;
import com.dalbevik.goheng.custom.step.pojo.StepData;
import com.dalbevik.goheng.custom.step.utils.DbUtils;
import com.dalbevik.goheng.utils.DateUtils;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.Date;
import java.util.List;

/**
 * 计步服务：注册计步传感器，记录当天步数并存入数据库，
 * 收到客户端消息（MSG_FROM_CLIENT）后把步数（MSG_FROM_SERVER，Bundle 中 "step"）发回 replyTo。
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * 与 PedometerPresenter 使用同一个数据库
     */
    private static final String DB_NAME = "jingzhi";

    private SensorManager sensorManager;
    /**
     * 当天的步数
     */
    private int currentStep;
    /**
     * 当天日期 yyyy-MM-dd
     */
    private String today;
    /**
     * TYPE_STEP_COUNTER 为开机以来的累计步数，记下本服务开始计数时对应的起点
     */
    private int stepCounterBase = -1;
    /**
     * 客户端的回复 Messenger
     */
    private Messenger replyMessenger;

    private final Messenger messenger = new Messenger(new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_FROM_CLIENT:
                case Constant.REQUEST_SERVER:
                    // A message without replyTo keeps the earlier client, so later pushes go only
                    // to the most recent sender that supplied one.
                    if (msg.replyTo != null) {
                        replyMessenger = msg.replyTo;
                    }
                    sendStepToClient();
                    return true;
                default:
                    return false;
            }
        }
    }));

    @Override
    public void onCreate() {
        super.onCreate();
        DbUtils.createDb(this, DB_NAME);
        initTodayData();
        startStepDetector();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. onCreate then
        // reloads the stored count.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * 读取当天已保存的步数
     */
    private void initTodayData() {
        today = getTodayDate();
        currentStep = 0;
        List<StepData> list = DbUtils.getQueryByToday(today);
        // Only the first row for the date is read. A stored value that cannot be parsed falls back
        // to 0.
        if (list.size() > 0) {
            try {
                currentStep = Integer.parseInt(list.get(0).getStep());
            } catch (NumberFormatException e) {
                currentStep = 0;
            }
        }
    }

    private String getTodayDate() {
        return DateUtils.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
    }

    /**
     * 优先使用计步器，没有时使用步行检测器
     */
    private void startStepDetector() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // Only one sensor is registered. On a device with neither sensor, the count stays at its
        // stored value.
        if (countSensor != null) {
            sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (detectorSensor != null) {
            sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            LogUtil.d("该设备不支持计步");
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 跨天后从 0 重新计数
        String date = getTodayDate();
        // The old day's total is saved under the old date before today changes. The baseline is
        // then reset, so the next counter value starts the new day at 0.
        if (!date.equals(today)) {
            save();
            today = date;
            currentStep = 0;
            stepCounterBase = -1;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            int counter = (int) event.values[0];
            // With 120 steps loaded and a first reading of 5000, the base becomes 4880, and a
            // later reading of 5003 gives 123. After a reboot, a reading of 10 is below 4880, so
            // the base becomes 10 - 123 = -113 and the count continues from 123.
            if (stepCounterBase == -1 || counter < stepCounterBase) {
                // 首次回调（或重启后累计值归零）：以已记录的当天步数为起点
                stepCounterBase = counter - currentStep;
            }
            currentStep = counter - stepCounterBase;
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            // A detector event reports 1.0 for each step it detects.
            if (event.values[0] == 1.0f) {
                currentStep++;
            }
        }
        // 每次变化都写库：PedometerPresenter 上传的是库中的步数
        save();
        sendStepToClient();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 保存当天步数
     */
    private void save() {
        List<StepData> list = DbUtils.getQueryByToday(today);
        // Each call queries before writing, so this method adds a row only when no row exists yet
        // for the date.
        if (list.size() == 0) {
            StepData data = new StepData();
            data.setToday(today);
            data.setStep(String.valueOf(currentStep));
            DbUtils.insert(data);
        } else {
            StepData data = list.get(0);
            data.setStep(String.valueOf(currentStep));
            DbUtils.update(data);
        }
    }

    private void sendStepToClient() {
        // Nothing is sent until some client message has supplied replyTo. A failed send is only
        // printed, and the next step event tries again.
        if (replyMessenger == null) {
            return;
        }
        try {
            Message msg = Message.obtain(null, Constant.MSG_FROM_SERVER);
            Bundle bundle = new Bundle();
            bundle.putInt("step", currentStep);
            msg.setData(bundle);
            replyMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            // Unregistering first stops further callbacks before the last write of today's count.
            sensorManager.unregisterListener(this);
        }
        save();
        super.onDestroy();
    }
}
