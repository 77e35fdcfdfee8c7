/*
 * Measures visible children side by side with their margins and lays them out right to left from
 * the right padding edge. It iterates from the last child, so the child added last sits rightmost.
 * Layout params are always converted to LinearLayout.LayoutParams, which lets an XML
 * layout_gravity choose top, bottom or centred placement within the padded height.
 */
package com.valbevik.zaoedian.market.custom.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 订单操作按钮容器: 子 View 靠右排成一行(最后添加的在最右), 保留各自的 margin,
 * 竖直方向按 LinearLayout.LayoutParams.gravity 放置(默认居中)
 */
public class CustomRightToLiftView extends ViewGroup {

    public CustomRightToLiftView(Context context) {
        super(context);
    }

    public CustomRightToLiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int usedWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // widthUsed grows with each child, so later children are measured against the width
            // left over by earlier ones; GONE children take no space.
            measureChildWithMargins(child, widthMeasureSpec, usedWidth, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            usedWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = maxHeight + getPaddingTop() + getPaddingBottom();
        // The content size is raised to the suggested minimum, then resolveSize lets an EXACTLY or
        // AT_MOST spec fix or cap it.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Params that are not LinearLayout.LayoutParams get -1, whose vertical bits match
            // neither TOP nor BOTTOM, so those children are centred.
            int gravity = lp instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) lp).gravity : -1;
            int childTop;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    childTop = top + lp.topMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = bottom - lp.bottomMargin - h;
                    break;
                default:
                    // Centres the child within the padded height, shifted by half the margin
                    // difference. Example: 100 px of room, a 40 px child, top margin 10 and bottom
                    // margin 0 give top + 35.
                    childTop = top + (bottom - top - h + lp.topMargin - lp.bottomMargin) / 2;
                    break;
            }
            // Steps left past the right margin, places the child, then steps past its width and
            // left margin for the next one.
            right -= lp.rightMargin;
            child.layout(right - w, childTop, right, childTop + h);
            right -= w + lp.leftMargin;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins from existing margin params are kept when converting.
        if (p instanceof MarginLayoutParams) return new LinearLayout.LayoutParams((MarginLayoutParams) p);
        return new LinearLayout.LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }
}
