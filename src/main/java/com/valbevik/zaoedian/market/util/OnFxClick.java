/*
 * Forwards a click to onFxClick only when more than MIN_CLICK_DELAY_TIME milliseconds have passed
 * since the last forwarded click on this listener.
 */
package com.valbevik.zaoedian.market.util;

import android.view.View;

import java.util.Calendar;

/**
 * 防止按钮频繁点击，据上次点击间隔需大于500ms，在执行点击方法
 */
public abstract class OnFxClick implements View.OnClickListener {
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The time is stored only for accepted clicks. Clicks at t, t+300 and t+600 pass, drop and
        // pass. The first click always passes, and a gap of exactly 500 is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onFxClick(v);
        }
    }

    public abstract void onFxClick(View v);

}
