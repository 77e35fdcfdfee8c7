// Stand-in for the iFlytek MSC SDK's Setting (not obtainable here): global switches, only kept.
package com.iflytek.cloud;

public class Setting {
    static boolean showLog = true, locationEnable = true;

    public static void setShowLog(boolean showLog) {
        Setting.showLog = showLog;
    }

    public static void setLocationEnable(boolean locationEnable) {
        Setting.locationEnable = locationEnable;
    }
}
