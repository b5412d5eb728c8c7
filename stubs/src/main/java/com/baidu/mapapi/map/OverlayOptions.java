// Stand-in for the Baidu map SDK's OverlayOptions: not the real library.
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay takes; the stand-in knows only markers. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
