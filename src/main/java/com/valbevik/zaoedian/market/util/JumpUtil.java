/*
 * Builds explicit Intents for a target Activity class and starts them from a Context, an Activity
 * or a support Fragment, adding extras and flags when given. Two more methods start a prepared
 * Intent with a shared-element scene transition. The methods hold no state but are instance
 * methods, so callers need a JumpUtil object.
 */
package com.valbevik.zaoedian.market.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.View;

/**
 * 页面跳转工具类
 */
public class JumpUtil {

    /**
     * 显式启动
     */
    public void startBaseActivity(Context baseContext, Class toClass) {
        // A null bundle and 0 flags mean neither is applied.
        startBaseActivity(baseContext, toClass, null, 0);
    }

    /**
     * 显式启动
     */
    public void startBaseActivity(Context baseContext, Class toClass, Bundle bundle, int flags) {
        Intent intent = new Intent(baseContext, toClass);
        // setFlags replaces the intent's flags rather than adding to them. When baseContext is not
        // an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to be passed here.
        if (flags != 0) {
            intent.setFlags(flags);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        baseContext.startActivity(intent);
    }

    /**
     * 跳转返回启动
     */
    public void startBaseActivityForResult(Activity activity, Class toClass, Bundle bundle, int requestCode) {
        // The application context only names the target component. The result still comes back to
        // this activity's onActivityResult with requestCode.
        Intent intent = new Intent(activity.getApplicationContext(), toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转返回启动
     */
    public void startBaseActivityForResult(Fragment fragment, Class toClass, Bundle bundle, int requestCode) {
        // The fragment must be attached, or getContext returns null.
        Intent intent = new Intent(fragment.getContext(), toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting through the fragment sends the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 单个共享元素跳转
     */
    public void startTransitionActivity(Activity activity, Intent intent, View shareView, String shareName) {
        // shareName must equal the transition name of the matching view on the target screen, or
        // no shared-element animation links the two.
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, shareView, shareName).toBundle());
    }

    /**
     * 多个共享元素跳转
     */
    public void startTransitionActivity(Activity activity, Intent intent, Pair<View, String>... viewName) {
        // Each pair links a view on this screen to the transition name of its match on the target
        // screen.
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, viewName).toBundle());
    }

}
