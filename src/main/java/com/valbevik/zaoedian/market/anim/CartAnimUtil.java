/*
 * Flies a copy of a drawable from a start view to a cart view, then wobbles the cart. setAnim
 * stores the context in the static context1, which createAnimLayout casts to Activity to add a
 * full-window transparent layer to the decor view. addViewToAnimLayout then places the image in
 * that layer at the start view's position. Horizontal and vertical moves run together for 300 ms,
 * after which the image is hidden, the cart is shaken and the listener is called.
 */
package com.valbevik.zaoedian.market.anim;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valbevik.zaoedian.market.util.BaseUtil;

/**
 * 加入购物车动画效果
 */
public class CartAnimUtil {

    /**
     * Replaced by a fresh overlay on every setAnim call.
     */
    private static ViewGroup anim_mask_layout;//动画层
    public static Context context1;
    public AnimListener animListener;

    public static void setAnim(Context context, int iv, View start_location_view,
                               View addCart, AnimListener animListener) {
        // Has to be set before createAnimLayout, which reads context1; the context must be an
        // Activity or the cast there throws ClassCastException.
        context1 = context;
        int[] gift = new int[2];
        start_location_view.getLocationInWindow(gift);
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        ImageView img = new ImageView(context);
        img.setBackgroundResource(iv);
        anim_mask_layout.addView(img);
        // Margins equal to the start view's window coordinates put the image over the start view,
        // since the overlay fills the decor view.
        View view = addViewToAnimLayout(anim_mask_layout, img, gift);
        int[] end_location = new int[2];
        addCart.getLocationInWindow(end_location);
        // Offsets are relative to the start point: for a start at x=100, a cart at x=600 and
        // dip2px returning 70, endX is 570; endY is the plain vertical gap.
        int endX = end_location[0] - gift[0] + BaseUtil.dip2px(context, 35);
        int endY = end_location[1] - gift[1];
        TranslateAnimation animation_x = new TranslateAnimation(0, endX, 0, 0);
        animation_x.setInterpolator(new AccelerateInterpolator());
        animation_x.setRepeatCount(0);//动画重复执行的次数
        animation_x.setFillAfter(true);
        // Running x and y on different interpolators bends the path: x accelerates, while y first
        // pulls back with tension 2 before moving to the cart.
        TranslateAnimation animation_y = new TranslateAnimation(0, 0, 0, endY);
        animation_y.setInterpolator(new AnticipateInterpolator(2));
        animation_y.setRepeatCount(0);
        animation_x.setFillAfter(true);
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(animation_y);
        set.addAnimation(animation_x);
        set.setDuration(300);//动画的执行时间
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始
                img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画播放过程中
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束
                img.setVisibility(View.GONE);
                // The cart gets a 300 ms sideways wobble of up to 10 px, repeated over two cycles
                // by CycleInterpolator.
                TranslateAnimation mAnimation = new TranslateAnimation(0, 10, 0, 0);
                mAnimation.setInterpolator(new CycleInterpolator(2));
                mAnimation.setDuration(300);
                addCart.setAnimation(mAnimation);
                // animListener is called without a null check, so callers must pass one.
                animListener.stopList();
            }
        });
    }

    /**
     * @param vg  动画运行的层
     * @param view 要运行动画的view
     * @param location 动画的起始位置
     * @return 要运行动画的view
     */
    private static View addViewToAnimLayout(ViewGroup vg, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 创建动画层
     */
    private static ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) ((Activity) context1).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    //添加动画监听
    public interface AnimListener {
        //停止动画
        void stopList();
    }
}
