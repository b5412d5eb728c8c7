// Stand-in for the Kitnew (Yolanda) body-scale SDK's QNResultCallback: not the real library.
package com.kitnew.ble;

public interface QNResultCallback {
    /** The end of a call: 0 is success, others an error code. */
    void onCompete(int code);
}
