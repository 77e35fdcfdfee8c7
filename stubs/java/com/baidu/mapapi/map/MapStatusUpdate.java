// Stand-in for the Baidu map SDK's MapStatusUpdate (not obtainable here): a change of the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLng target;

    MapStatusUpdate(MapStatus status, LatLng target) {
        this.status = status;
        this.target = target;
    }

    MapStatus applyTo(MapStatus old) {
        if (status != null) return new MapStatus(status.target != null ? status.target : old.target, status.zoom, status.overlook);
        return new MapStatus(target, old.zoom, old.overlook);
    }
}
