// Stand-in for the Baidu map SDK's MapView (not obtainable here): a plain FrameLayout (no tiles) holding a
// BaiduMap; it shows the markers' icons and the info window's view stacked at its centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControls = true, scaleControl = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    void render() {
        removeAllViews();
        for (Marker m : map.markers) {
            if (m.icon != null) addCentred(m.icon.toView(getContext()), 0);
        }
        if (map.infoWindow != null && map.infoWindow.view != null) addCentred(map.infoWindow.view, map.infoWindow.yOffset);
    }

    private void addCentred(View v, int yOffset) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        v.setTranslationY(yOffset);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
