// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api, not obtainable here):
// a device-service stand-in with no push service; every call is a no-op, for the app's own
// platforms.jpush.JpushUtil to wrap.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
