/*
 * Combines bounds, transform and image-matrix transitions into one set for shared-element
 * animations on Lollipop and later.
 */
package com.valbevik.zaoedian.market.anim;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * 共享元素转场：位置大小、变换、图片矩阵同时变化
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DetailTransition extends TransitionSet {

    public DetailTransition() {
        // Together ordering runs all three at once rather than one after another.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
