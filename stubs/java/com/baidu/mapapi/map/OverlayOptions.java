// Stand-in for the Baidu map SDK's OverlayOptions (not obtainable here): what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
