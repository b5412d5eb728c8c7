/*
 * Reports whether the device has a step sensor by asking SensorManager for a default step counter
 * or step detector.
 */
package com.dalbevik.goheng.custom.step.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * 判断设备是否有计步传感器
 */
public class StepCountModeDispatcher {

    /**
     * 有计步器（TYPE_STEP_COUNTER）或步行检测器（TYPE_STEP_DETECTOR）时返回 true
     */
    public static boolean isSupportStepCountSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getSystemService can return null, and that case counts as no sensor.
        if (sensorManager == null) {
            return false;
        }
        return sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null
                || sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null;
    }
}
