// Stand-in for the Baidu map SDK's BitmapDescriptor: not the real library.
package com.baidu.mapapi.map;

/** A marker image: a drawable resource id, or 0 for a view's image (nothing is drawn here). */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
