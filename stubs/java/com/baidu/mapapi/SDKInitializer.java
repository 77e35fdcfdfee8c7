// Stand-in for the Baidu map SDK's SDKInitializer (not obtainable here): nothing to load, keeps the context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }
}
