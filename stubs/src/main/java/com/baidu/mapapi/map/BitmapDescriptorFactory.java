// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: not the real library.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /** The stand-in draws no map, so it takes no snapshot of the view. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0);
    }
}
