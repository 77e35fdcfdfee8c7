/*
 * Keeps one shared stack of FxActivity screens that register themselves through addActivity, and
 * finishes them in several ways: one at a time, by class, all at once, or all but the screens
 * whose class name equals one of the two name constants. It also turns an implicit Intent into an
 * explicit one by resolving it through the PackageManager. The stack is created in the private
 * constructor and reached through getInstance, so every caller works on the same list. Only
 * registered activities are seen by the finish methods. Each finish method both calls
 * Activity.finish and drops the entry from the stack.
 */
package com.valbevik.zaoedian.market.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.valbevik.zaoedian.market.base.FxActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityUtil {


    /**
     * Compared by exact string equality against getClass().getName() in finishAllActivityOrLogin.
     * If that class is renamed or moved without updating this string, the method finishes it like
     * any other screen.
     */
    public static String ACTIVITY_LOGIN = "com.valbevik.zaoedian.market.ui.login.LoginActivity";

    /**
     * The class name that finishAllActivityOrMaintoCat, finishAllActivityOrMain and
     * finishAllActivityOrCurrents leave running. The match is by exact fully qualified name.
     */
    public static String ACTIVITY_MAIN = "com.valbevik.zaoedian.market.ui.main.MainActivity";
    /**
     * 组件化 获取跳转参数 Intent类
     *
     * @param context
     * @param implicitIntent
     * @return
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all activities that can match the given intent
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for the plain list of matches with no extra filtering.
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(implicitIntent, 0);
        // Use the first match
        if (resolveInfo != null && resolveInfo.size() >= 1) {
            // When several activities match, the first entry in the returned list is used without
            // asking the user.
            ResolveInfo info = resolveInfo.get(0);
            // Get component info and create ComponentName
            String packageName = info.activityInfo.packageName;
            String className = info.activityInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            // Create a new intent. Use the old one for extras and such reuse
            Intent explicitIntent = new Intent(implicitIntent);
            // Set the component to be explicit
            explicitIntent.setComponent(component);
            return explicitIntent;
        }

        Log.e("resolveInfo", "=============================null");
        // Callers get null when nothing resolves the intent, so they must check the result before
        // passing it to startActivity.
        return null;
    }

    /**
     * Set once by getInstance and never reset, so the stack lives as long as the class stays
     * loaded.
     */
    private static ActivityUtil activityUtil = null;
    // 创建一个Activity栈
    private Stack<FxActivity> activityStack;

    // 单例模式
    public static ActivityUtil getInstance() {
        // The outer check avoids taking the lock on every call once the instance exists. The inner
        // check stops two threads that both passed the outer check from creating two instances.
        if (null == activityUtil) {
            synchronized (ActivityUtil.class) {
                if (activityUtil == null) {
                    activityUtil = new ActivityUtil();
                }
            }
        }
        return activityUtil;
    }

    private ActivityUtil() {
        // The field is always null at construction, so this branch always creates the stack.
        if (null == activityStack) {
            activityStack = new Stack<>();
        }
    }

    // 添加Activity到堆栈
    public void addActivity(FxActivity activity) {
        if (null == activityStack) {
            activityStack = new Stack<>();
        }
        // Appended at the top, with no duplicate check. Adding the same activity twice keeps two
        // entries, and finishThisActivity removes only the first of them.
        activityStack.add(activity);
    }

    // 获取当前Activity（堆栈中最后一个压入的）
    public FxActivity getCurrentActivity() {
        if (null != activityStack && activityStack.size() > 0) {
            // The top of the stack is the most recently added activity that has not been removed
            // through this class.
            return activityStack.lastElement();
        }
        return null;
    }

    // 结束指定的Activity
    public void finishThisActivity(Activity activity) {
        // A null activity does nothing. Stack.remove drops the first entry equal to the argument;
        // the activity is finished whether or not it was found in the stack.
        if (null != activity && null != activityStack) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    // 结束指定类名的Activity
    public void finishActivity(Class<?> cls) {
        // If no registered activity has exactly that class, getActivity returns null and
        // finishThisActivity does nothing.
        FxActivity currentActivity = getActivity(cls);
        finishThisActivity(currentActivity);
    }

    // 根据类名来获取到指定的 Activity
    public FxActivity getActivity(Class<?> cls) {
        FxActivity fxActivity = null;
        if (null != activityStack) {
            for (FxActivity activity : activityStack) {
                // This compares class names, so a subclass of cls does not match. The loop keeps
                // overwriting the result, so with several instances of one class the one nearest
                // the top wins. cls must not be null.
                if (activity.getClass().getName().equals(cls.getName())) {
                    fxActivity = activity;
                }
            }
        }

        return fxActivity;
    }

    // 结束所有Activity
    public void finishAllActivity() {
        // Finishes from the oldest entry to the newest, then empties the stack in one step. Null
        // entries are skipped by finish but removed by clear.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 关闭除主窗口外的所有页面，只保留一个主窗口并调用其setCart
     */
    public void finishAllActivityOrMaintoCat() {
        // Entries to drop are collected here and removed after the loop, because removing from
        // activityStack while indexing through it would shift the later indexes.
        Stack paramActivityStack = new Stack();
        paramActivityStack.clear();
        int i = 0;
        for (int size = this.activityStack.size(); i < size; i++) {
            // Null entries and every main-screen instance survive this pass; all other activities
            // are finished.
            if ((this.activityStack.get(i) == null) || ACTIVITY_MAIN.equals(((FxActivity) this.activityStack.get(i)).getClass().getName())) {
                continue;
            }
            ((FxActivity) this.activityStack.get(i)).finish();
            paramActivityStack.add(this.activityStack.get(i));
        }
        this.activityStack.removeAll(paramActivityStack);
        // If more than one entry is left, for example two main-screen instances, this loop
        // finishes and removes from the bottom up until only the last one remains. Iterator.remove
        // lets the stack shrink safely during iteration.
        if ((this.activityStack != null) && (this.activityStack.size() > 1)) {
            Iterator localIterator = this.activityStack.iterator();
            while (localIterator.hasNext()) {
                FxActivity paramActivity = (FxActivity) localIterator.next();
                if (this.activityStack.size() > 1) {
                    paramActivity.finish();
                    localIterator.remove();
                }
            }
        }

        // Nothing more to do when no activity remains on the stack.
        if (this.activityStack.isEmpty()) {
            return;
        }
        // Reflection looks up a public no-argument setCart on the remaining entry's class and
        // calls it on that entry. Any exception, including a class without setCart, is caught and
        // printed, so the method still returns normally.
        Class localClass = this.activityStack.get(0).getClass();
        try {
            localClass.newInstance();
            localClass.getMethod("setCart").invoke(this.activityStack.get(0));
        } catch (Exception pss) {
            pss.printStackTrace();
        }
    }

    //结束除主页外的所有Activity
    public void finishAllActivityOrMain() {
        // This local shadows the field, so this.activityStack below is the registered stack and
        // activityStack is the list of entries to drop.
        Stack activityStack = new Stack();
        activityStack.clear();
        int i = 0;
        for (int size = this.activityStack.size(); i < size; i++) {
            if (this.activityStack.get(i) == null || ACTIVITY_MAIN.equals(this.activityStack
                    .get(i).getClass().getName())) {
                continue;
            }
            ((FxActivity) this.activityStack.get(i)).finish();
            activityStack.add(this.activityStack.get(i));
        }
        // removeAll drops every entry equal to a collected one, including repeated entries of the
        // same activity.
        this.activityStack.removeAll(activityStack);
    }

    //结束除主页外的所有Activity
    public void finishAllActivityOrCurrents() {
        // Follows the same steps as finishAllActivityOrMain: null entries and all main-screen
        // instances are kept, and the rest are finished and removed.
        Stack paramActivityStack = new Stack();
        paramActivityStack.clear();
        int i = 0;
        for (int size = this.activityStack.size(); i < size; i++) {
            if ((this.activityStack.get(i) == null) || ACTIVITY_MAIN.equals(((FxActivity) this.activityStack.get(i)).getClass().getName())) {
                continue;
            }
            ((FxActivity) this.activityStack.get(i)).finish();
            paramActivityStack.add(this.activityStack.get(i));
        }
        this.activityStack.removeAll(paramActivityStack);
    }

    //结束除登录页外的所有Activity
    public void finishAllActivityOrLogin() {
        Stack paramActivityStack = new Stack();
        paramActivityStack.clear();
        int i = 0;
        for (int size = this.activityStack.size(); i < size; i++) {
            // Keeps every instance whose class name equals ACTIVITY_LOGIN, so several login
            // screens survive if more than one is registered.
            if ((this.activityStack.get(i) == null) || ACTIVITY_LOGIN.equals(((FxActivity) this.activityStack.get(i)).getClass().getName())) {
                continue;
            }
            ((FxActivity) this.activityStack.get(i)).finish();
            paramActivityStack.add(this.activityStack.get(i));
        }
        this.activityStack.removeAll(paramActivityStack);
    }
}
