// Stand-in for the Baidu map SDK's Overlay: not the real library.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something on the map; it carries the caller's extra info. */
public class Overlay {
    private Bundle extraInfo;
    int zIndex;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
