/*
 * Handles third-party login through the Umeng social SDK. regToLogin must be called first to store
 * the Activity and obtain UMShareAPI. sendWxLogin then runs OAuth for the given platform. On
 * success it asks for the user's profile through the caller's listener; on failure or cancel it
 * only shows a toast.
 */
package com.valbevik.zaoedian.market.util;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟第三方登陆工具类
 */

public class UmentLoginUtil {

    private Activity context;
    private UMShareAPI mShareAPI;

    public void regToLogin(Activity context) {
        this.context = context;
        mShareAPI = UMShareAPI.get(context);
    }

    /**
     * 授权登陆，成功后获取用户信息
     */
    public void sendWxLogin(final SHARE_MEDIA platform, final UMAuthListener umPlatformInfoListener) {
        // Called before regToLogin, mShareAPI is null and this call throws NullPointerException.
        mShareAPI.doOauthVerify(context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only this profile request reaches the caller's listener. Errors and cancels from
                // the authorization step are shown as toasts and never passed to it.
                mShareAPI.getPlatformInfo(context, platform, umPlatformInfoListener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showToast(context, "登录失败了");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showToast(context, "取消了登录");
            }
        });
    }

    public UMShareAPI getmShareAPI() {
        // Returns null until regToLogin has run.
        return mShareAPI;
    }

}
