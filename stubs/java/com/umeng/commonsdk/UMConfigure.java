// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk, not obtainable here):
// nothing is reported anywhere; init only makes the context available as DeviceConfig.context.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        ContextUtil.setContext(context);
    }
}
