// Stand-in for the Kitnew (Yolanda) body-scale SDK's QNBleDevice: not the real library.
package com.kitnew.ble;

/** A scale found by a scan: its Bluetooth address and its name. */
public class QNBleDevice {
    private final String mac;
    private final String deviceName;

    public QNBleDevice(String mac, String deviceName) {
        this.mac = mac;
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
