/*
 * Reports whether a Bluetooth adapter exists and is switched on; without an adapter the answer is
 * false.
 */
package com.dalbevik.goheng.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙状态
 */
public class BluetoothMag {

    /**
     * 设备有蓝牙且已打开
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
