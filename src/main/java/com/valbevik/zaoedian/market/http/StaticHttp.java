package com.valbevik.zaoedian.market.http;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.util.StringUtil;

/**
 * 公共的非 Retrofit 请求
 */
public class StaticHttp {
    private static final String TAG = "StaticHttp";

    /**
     * 环信登录：账号为用户的 hxId（密码同 hxId）。不等待结果；已登录或没有环信账号时不做处理。
     * user may be null (a login answer without entity); the view reports that itself.
     */
    public void huanxLogin(FxActivity activity, BeUser user) {
        if (user == null || StringUtil.isEmpty(user.getHxId())) {
            return;
        }
        if (EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        final String hxId = user.getHxId();
        EMClient.getInstance().login(hxId, hxId, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "环信登录成功 " + hxId);
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "环信登录失败 " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
