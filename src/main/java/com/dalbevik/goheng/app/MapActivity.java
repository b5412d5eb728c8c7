/*
 * Shows one marker at the coordinates passed in the intent and animates the map to it. The
 * MapView's own lifecycle calls are forwarded from onResume, onPause and onDestroy, which the map
 * needs in order to run and release its resources.
 */
package com.dalbevik.goheng.app;

import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalbevik.goheng.R;

/**
 * 地图页面：在地图上标出传入的位置（extra "LAT"、"LON"，double）
 */
public class MapActivity extends BaseActivity {

    private MapView mapMv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 布局中有MapView，须在setContentView之前初始化
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);
        setBaseBarDisplay(BarDisplay.LM);
        setMidTxt("场馆位置");

        mapMv = (MapView) findViewById(R.id.map_mv);
        // A missing extra falls back to 0, so without extras the marker lands at latitude 0,
        // longitude 0.
        double lat = getIntent().getDoubleExtra("LAT", 0);
        double lon = getIntent().getDoubleExtra("LON", 0);
        LatLng latLng = new LatLng(lat, lon);

        BaiduMap baiduMap = mapMv.getMap();
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_map_mode_big_select)));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on the marker at zoom level 17; animateMapStatus moves there gradually rather
        // than jumping.
        builder.target(latLng).zoom(17);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapMv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapMv.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the activity's own teardown, and mapMv must not be used
        // afterwards.
        mapMv.onDestroy();
    }
}
