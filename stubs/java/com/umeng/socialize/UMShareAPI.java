// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.socialize, not obtainable here): sign-in
// stand-in without any platform app. The "signed-in" profile comes from the system properties
// umeng.auth.uid (required), umeng.auth.name and umeng.auth.iconurl (default ""):
// when umeng.auth.uid is set, doOauthVerify completes (action 0, {uid, access_token}) and
// getPlatformInfo completes (action 2, {uid, name, iconurl}) for every platform; when it is not set
// both call onError. Callbacks run on the main thread, after onStart.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String uid = System.getProperty("umeng.auth.uid");
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("access_token", uid == null ? null : "token-" + uid);
        answer(platform, 0, uid == null ? null : data, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String uid = System.getProperty("umeng.auth.uid");
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", System.getProperty("umeng.auth.name", ""));
        data.put("iconurl", System.getProperty("umeng.auth.iconurl", ""));
        answer(platform, 2, uid == null ? null : data, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
        if (listener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (data != null) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onError(platform, action, new IllegalStateException("没有可用的" + platform + "账号 (umeng.auth.uid 未设置)"));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
