// Stand-in for the Easemob SDK's EMConnectionListener (not obtainable here).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** errorCode: EMError.USER_REMOVED, EMError.USER_LOGIN_ANOTHER_DEVICE, ... */
    void onDisconnected(int errorCode);
}
