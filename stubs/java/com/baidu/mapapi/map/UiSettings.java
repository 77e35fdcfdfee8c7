// Stand-in for the Baidu map SDK's UiSettings (not obtainable here): gesture switches, only kept.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean scroll = true, zoom = true, overlooking = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }
}
