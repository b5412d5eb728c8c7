// Stand-in for the Kitnew (Yolanda) body-scale SDK's QNBleApi: not the real library.
package com.kitnew.ble;

import java.util.Date;

public interface QNBleApi {
    /** Scans for a scale, connects to the first found and reports through the callback. */
    void autoConnect(String userId, int height, int gender, Date birthday, QNBleCallback callback);

    void disconnectAll();
}
