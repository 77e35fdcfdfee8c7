// Stand-in for the Baidu map SDK's BaiduMap (not obtainable here): the map model behind a MapView, with no tiles.
// It records status, overlays and the info window and lets its MapView show the marker icons and the window.
// Status changes made by code are reported to the OnMapStatusChangeListener (start, change, finish) and the
// map counts as loaded right after setOnMapLoadedCallback; all callbacks are posted to the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12, 0); // 默认北京
    private OnMapStatusChangeListener statusListener;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        final MapStatus s = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l == null) return;
                l.onMapStatusChangeStart(s);
                l.onMapStatusChangeStart(s, 3); // 3: 由代码触发
                l.onMapStatusChange(s);
                l.onMapStatusChangeFinish(s);
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        if (overlay instanceof Marker) markers.add((Marker) overlay);
        mapView.render();
        return overlay;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.render();
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
        mapView.render();
    }
}
