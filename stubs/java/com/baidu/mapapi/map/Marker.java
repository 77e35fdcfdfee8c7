// Stand-in for the Baidu map SDK's Marker (not obtainable here): a marker overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
