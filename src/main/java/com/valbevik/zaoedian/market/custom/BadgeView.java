/*
 * Shows a count as small white text on a red rounded background, laid out as a FrameLayout child
 * at the top right by default. Its visibility follows each setText call. setTargetView places it
 * over another view, inserting a FrameLayout around the target when needed.
 */
package com.valbevik.zaoedian.market.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 数字角标: 盖在目标 View 上(默认右上角). 文字为空或 "0" 时隐藏.
 * setTargetView 时若目标的父容器不是 FrameLayout, 用一个 FrameLayout 替换目标并把目标包进去
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout params are set up front because setBadgeGravity casts getLayoutParams to
        // that type.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth(dip2Px(16));
        setMinHeight(dip2Px(16));
        setPadding(dip2Px(4), dip2Px(1), dip2Px(4), dip2Px(1));
        // A 9dp radius with a 16dp minimum height makes the ends fully round for short counts.
        setBackground(9, Color.parseColor("#d3321b"));
    }

    /**
     * 圆角背景, dipRadius 为圆角半径(dp)
     */
    public void setBackground(int dipRadius, int badgeColor) {
        int radius = dip2Px(dipRadius);
        float[] radiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(radiusArray, null, null));
        bgDrawable.getPaint().setColor(badgeColor);
        setBackgroundDrawable(bgDrawable);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // This takes effect only while the badge sits in a FrameLayout, which is what reads this
        // gravity.
        params.gravity = gravity;
        setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A count badge has nothing to show for an empty text or a zero count.
        if (text == null || text.length() == 0 || "0".equals(text.toString())) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }

    public void setTargetView(View target) {
        // Detaching first lets the badge move from one target to another.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target, or one without a ViewGroup parent, leaves the badge detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // A FrameLayout parent can overlay the badge directly; it is added last, so it draws
            // above the target.
            parent.addView(this);
        } else {
            // 用 FrameLayout 占住目标原来的位置和布局参数, 目标放进其中
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The container takes the target's index and layout params, so siblings keep their
            // order and the target keeps its space.
            parent.addView(badgeContainer, index, targetParams);
            // The target fills the container, and the badge added after it draws on top.
            badgeContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            badgeContainer.addView(this);
        }
    }

    private int dip2Px(float dip) {
        // The int cast truncates: 1dp at density 1.5 gives 1.5, which becomes 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
