// Stand-in for the Baidu location SDK's BDLocationListener (not obtainable here): the fix callback.
// Only onReceiveLocation: callers override nothing else (no onConnectHotSpotMessage).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
