// Stand-in for the Baidu map SDK's Overlay (not obtainable here): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
