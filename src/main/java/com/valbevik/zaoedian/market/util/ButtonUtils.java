/*
 * Global click throttle returning true for a tap that follows the last accepted tap too closely.
 */
package com.valbevik.zaoedian.market.util;

/**
 * 防止按钮连续点击：与上次点击间隔不超过 500ms 视为连续点击（同 OnFxClick）
 */
public class ButtonUtils {
    /**
     * One value shared by every caller in the process, so a tap on one button can block a tap on
     * another inside the window.
     */
    private static long lastClickTime = 0;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= OnFxClick.MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the timestamp, so a run of fast taps does not extend the
        // block.
        lastClickTime = time;
        return false;
    }
}
