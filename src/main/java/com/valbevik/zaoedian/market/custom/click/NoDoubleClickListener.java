/*
 * Forwards a click only when strictly more than MIN_CLICK_DELAY_TIME ms have passed since the last
 * forwarded one; dropped clicks do not restart the wait.
 */
package com.valbevik.zaoedian.market.custom.click;

import android.view.View;

/**
 * 防止重复点击: 距上次有效点击超过 1 秒才调用 onNoDoubleClick
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
