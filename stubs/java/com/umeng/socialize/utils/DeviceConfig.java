// Stand-in for Umeng U-Share's DeviceConfig (com.umeng.socialize, not obtainable here):
// the global application Context, filled by ContextUtil.setContext, UMConfigure.init and UMShareAPI.get.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
