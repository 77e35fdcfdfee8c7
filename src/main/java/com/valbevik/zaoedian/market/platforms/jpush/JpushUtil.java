/*
 * Static wrappers over the push SDK: infoJpush turns off debug logging and initializes it with the
 * application context, and onResume/onPause forward an activity's lifecycle events to it.
 */
package com.valbevik.zaoedian.market.platforms.jpush;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送
 */
public class JpushUtil {

    /**
     * 初始化推送
     */
    public static void infoJpush(Activity activity) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(activity.getApplicationContext());
    }

    public static void onResume(Activity activity) {
        JPushInterface.onResume(activity);
    }

    public static void onPause(Activity activity) {
        JPushInterface.onPause(activity);
    }
}
