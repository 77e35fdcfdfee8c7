// Stand-in for the Baidu map SDK's MyLocationConfiguration (not obtainable here): my-location layer settings, only kept.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {FOLLOWING}

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
