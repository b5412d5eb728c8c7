// Stand-in for the Baidu location SDK's LocationClient: not the real library.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() posts one fix on the main looper to every registered listener, unless stop() comes
 * first. The fix comes from system properties: goheng.lat, goheng.lng, goheng.city,
 * goheng.cityCode, goheng.district, goheng.street, goheng.streetNumber (defaults: central Beijing).
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The options don't change the stand-in's fix. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = currentLocation();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation currentLocation() {
        return new BDLocation(
                Double.parseDouble(System.getProperty("goheng.lat", "39.915")),
                Double.parseDouble(System.getProperty("goheng.lng", "116.404")),
                30f,
                System.getProperty("goheng.city", "北京市"),
                System.getProperty("goheng.cityCode", "131"),
                System.getProperty("goheng.district", "东城区"),
                System.getProperty("goheng.street", "东长安街"),
                System.getProperty("goheng.streetNumber", "1号"));
    }
}
