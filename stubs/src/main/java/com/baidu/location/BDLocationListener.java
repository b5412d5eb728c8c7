// Stand-in for the Baidu location SDK's BDLocationListener: not the real library.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** Some callers implement it, some don't; the stand-in never calls it. */
    default void onConnectHotSpotMessage(String s, int i) {
    }
}
