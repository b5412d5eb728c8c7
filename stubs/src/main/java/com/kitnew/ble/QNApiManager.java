// Stand-in for the Kitnew (Yolanda) body-scale SDK's QNApiManager: not the real library.
package com.kitnew.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

/**
 * The scale here is a device the stand-in can't reach. A run or test hands it the scale and its
 * next measurement with simulate(device, data); autoConnect then reports, on the main looper,
 * connect start, connected and the data. With nothing simulated a scan finds no scale and stays
 * silent.
 */
public class QNApiManager implements QNBleApi {
    private static QNApiManager instance;
    private static QNBleDevice simDevice;
    private static QNData simData;

    private QNBleDevice connected;
    private QNBleCallback connectedCallback;

    public static synchronized QNApiManager getApi(Context context) {
        if (instance == null) instance = new QNApiManager();
        return instance;
    }

    /** The scale the next scan finds and the measurement it then sends. */
    public static synchronized void simulate(QNBleDevice device, QNData data) {
        simDevice = device;
        simData = data;
    }

    /** The app id is not checked: the call succeeds. */
    public void initSDK(String appId, QNResultCallback callback) {
        if (callback != null) callback.onCompete(0);
    }

    @Override
    public void autoConnect(String userId, int height, int gender, Date birthday, final QNBleCallback callback) {
        final QNBleDevice device;
        final QNData data;
        synchronized (QNApiManager.class) {
            device = simDevice;
            data = simData;
        }
        if (device == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = device;
                connectedCallback = callback;
                callback.onConnectStart(device);
                callback.onConnected(device);
                if (data != null) callback.onReceivedData(device, data);
            }
        });
    }

    @Override
    public void disconnectAll() {
        if (connected != null) {
            QNBleDevice device = connected;
            connected = null;
            connectedCallback.onDisconnected(device);
        }
    }
}
