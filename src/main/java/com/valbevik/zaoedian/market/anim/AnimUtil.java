/*
 * Supplies small view animations: a 180-degree rotation for toggle arrows, a relative slide
 * through the view's property animator, and slide-in and slide-out from the bottom. All of them
 * except slideView last DURATION milliseconds.
 */
package com.valbevik.zaoedian.market.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 通用动画
 */
public class AnimUtil {
    private static final long DURATION = 300;

    /**
     * 按钮旋转：打开时转到 180°，关闭时转回 0°，停在结束位置
     */
    public static Animation startAnimation(boolean open) {
        // The pivot is at half the view's width and height, so the view turns about its centre.
        RotateAnimation rotate = open
                ? new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(DURATION);
        rotate.setFillAfter(true);
        return rotate;
    }

    /**
     * 在当前位置上平移 dx、dy（相对移动，反向传入相同的值即回到原位）
     */
    public static void slideView(View view, float dx, float dy, long duration) {
        // Unlike the TranslateAnimation methods, this changes the view's real translation, so its
        // touch area moves with it and the offset stays.
        view.animate().translationXBy(dx).translationYBy(dy).setDuration(duration).start();
    }

    /**
     * 从底部滑入到控件位置
     */
    public static void moveToViewLocation(View view) {
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        show.setDuration(DURATION);
        view.startAnimation(show);
    }

    /**
     * 从控件位置滑出到底部
     */
    public static void moveToViewBottom(View view) {
        TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        // Without fillAfter the view is drawn at its laid-out place again once this ends, so
        // hiding it is left to the caller.
        hide.setDuration(DURATION);
        view.startAnimation(hide);
    }
}
