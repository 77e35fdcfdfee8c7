package com.valbevik.zaoedian.market.hx.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.valbevik.zaoedian.market.hx.easeui.model.EaseNotifier;
import com.valbevik.zaoedian.market.hx.ui.RemoveLoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 环信帮助类：初始化、登录状态、新消息通知，
 * 账号在别处登录或被删除时打开 RemoveLoginActivity
 */
public class ImHelper {
    private static ImHelper instance;
    private Context appContext;
    private EaseNotifier notifier;
    /**
     * 自己显示消息（未读数）的页面，它们在前台时不发通知栏通知
     */
    private List<WeakReference<Activity>> activityList = new ArrayList<>();

    private ImHelper() {
    }

    public static synchronized ImHelper getInstance() {
        if (instance == null) {
            instance = new ImHelper();
        }
        return instance;
    }

    /**
     * 在 Application.onCreate 中调用
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, new EMOptions());
        EMClient.getInstance().setDebugMode(false);
        notifier = new EaseNotifier(appContext);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            if (error == EMError.USER_REMOVED) {
                onUserException("account_removed");
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                onUserException("conflict");
            }
        }
    };

    /**
     * 账号异常：打开提示页，由它退出登录并回到登录页
     */
    private void onUserException(String exception) {
        Intent intent = new Intent(appContext, RemoveLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(exception, true);
        appContext.startActivity(intent);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * 登记自己显示未读消息的页面（如 MainActivity.onResume）
     */
    public synchronized void pushActivity(Activity activity) {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity a = activityList.get(i).get();
            if (a == null || a.isFinishing()) {
                activityList.remove(i);
            } else if (a == activity) {
                return;
            }
        }
        activityList.add(new WeakReference<>(activity));
    }

    /**
     * activity 是否为登记过的页面
     */
    public synchronized boolean isPushed(Activity activity) {
        for (WeakReference<Activity> ref : activityList) {
            if (ref.get() == activity) {
                return true;
            }
        }
        return false;
    }
}
