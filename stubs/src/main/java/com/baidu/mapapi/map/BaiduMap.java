// Stand-in for the Baidu map SDK's BaiduMap: not the real library.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's model: its status and overlays; nothing is drawn. A status update
 * tells the status listener on the main looper, as a finished move. Tests click a marker with
 * clickMarker and see the markers with getMarkers.
 */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    /** The own-position layer is not drawn in the stand-in. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus to = update.status;
        status = new MapStatus(to.target != null ? to.target : status.target,
                Float.isNaN(to.zoom) ? status.zoom : to.zoom);
        final MapStatus moved = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener == null) return;
                statusChangeListener.onMapStatusChangeStart(moved);
                statusChangeListener.onMapStatusChange(moved);
                statusChangeListener.onMapStatusChangeFinish(moved);
            }
        });
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker) markers.add((Marker) o);
        }
        return markers;
    }

    /** A tap on a marker: returns whether the listener consumed it. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && overlays.contains(marker) && markerClickListener.onMarkerClick(marker);
    }
}
