// Stand-in for Umeng U-Share's ContextUtil (com.umeng.socialize, not obtainable here):
// keeps the application Context (as DeviceConfig.context).
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    public static void setContext(Context context) {
        if (context != null) {
            DeviceConfig.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
