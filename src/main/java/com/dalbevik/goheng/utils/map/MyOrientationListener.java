/*
 * Wraps the orientation sensor: start registers this object at UI rate, stop unregisters it, and
 * each reading's azimuth goes to an OnOrientationListener when it differs from the previous
 * reading by more than one degree. The callback can be set before or after start; a reading that
 * arrives with no callback set is dropped but still updates lastX.
 */
package com.dalbevik.goheng.utils.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听：start 后把手机朝向(0-360 度)回调给 OnOrientationListener
 */
public class MyOrientationListener implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    /**
     * Last azimuth seen, starting at 0; each new reading is compared against it.
     */
    private float lastX;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        // On a device without an orientation sensor nothing is registered and no callbacks arrive.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] (DATA_X) is the azimuth in degrees.
            float x = event.values[SensorManager.DATA_X];
            // 变化超过 1 度才回调
            if (Math.abs(x - lastX) > 1.0) {
                if (onOrientationListener != null) {
                    onOrientationListener.onOrientationChanged(x);
                }
            }
            // Updated on every reading, so the comparison is with the previous reading, not the
            // last one reported: a drift of 0.5 degrees per reading is never reported.
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
