/*
 * Reserves a gap of mDividerHeight pixels after each RecyclerView item and fills it with a solid
 * colour. The gap goes below items for VRTICAL, to their right for HORIZONTAL, and both for GRID.
 * getItemOffsets and drawVertical read the same two fields, so the reserved gap and the painted
 * band match in size. Every constructor chains to the colour constructor, which builds the Paint,
 * before it overrides thickness or type. decorationType is public and read on every layout and
 * draw, so changing it takes effect on the next pass.
 */
package com.valbevik.zaoedian.market.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemDecoration  RecycleView的分割线
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used both as the reserved offset and as the line thickness, in pixels.
     */
    private int mDividerHeight; //分割线高度，默认为1px
    private Paint mPaint;
    /**
     * Without an explicit type, lines go under each item, as in a vertical list.
     */
    public DecorationType decorationType = DecorationType.VRTICAL;

    public enum DecorationType {VRTICAL, HORIZONTAL, GRID}

    /**
     * 默认的分割，默认分割色是DEDEDE 默认分割厚度 为 1px
     */
    public MyDecoration() {
        this(Color.parseColor("#dedede"));
    }

    /**
     * 默认的分割，默认分割色是DEDEDE
     *
     * @param decorationType 设置水平分割还是还是垂直分割
     */
    public MyDecoration(DecorationType decorationType) {
        this(Color.parseColor("#dedede"));
        // Set after this(...) because the chained call must come first.
        this.decorationType = decorationType;
    }

    /**
     * 默认分割厚度 为 1px
     *
     * @param color 分割色
     */
    public MyDecoration(int color) {
        mDividerHeight = 1;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        // FILL makes drawRect paint a solid band rather than an outline.
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置分割
     *
     * @param dividerHeight  分割粗细
     * @param color          分割颜色
     * @param decorationType 类型 垂直 水平 还是 宫格
     */
    public MyDecoration(int dividerHeight, int color, DecorationType decorationType) {
        this(color);
        // Overwrites the 1 pixel default that the colour constructor just set.
        this.mDividerHeight = dividerHeight;
        this.decorationType = decorationType;
    }

    /**
     * 设置分割
     *
     * @param dividerHeight 分割粗细
     * @param color         分割颜色
     */
    public MyDecoration(int dividerHeight, int color) {
        this(color);
        this.mDividerHeight = dividerHeight;
    }

    //设置item的Offsets，让出一块地，后面绘制分隔线
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        switch (decorationType) {
            case VRTICAL:
                // Only the bottom is inset, so the first item gets no gap above it, and the last
                // item still gets one below.
                outRect.set(0, 0, 0, mDividerHeight);
                break;
            case HORIZONTAL:
                outRect.set(0, 0, mDividerHeight, 0);
                break;
            case GRID:
                // Grid cells reserve both a right and a bottom gap so both lines have room.
                outRect.set(0, 0, mDividerHeight, mDividerHeight);
                break;
        }
    }

    //绘制分隔线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // onDraw paints beneath the item views; the lines sit in the gaps reserved by
        // getItemOffsets, so items do not cover them.
        drawVertical(c, parent);
    }

    //根据方向绘制
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        // The right limit is computed once and shared by every child's line.
        final int parentRight = parent.getWidth() - parent.getPaddingRight();
        View child;
        int top;
        int bottom;
        switch (decorationType) {
            case VRTICAL:
                // Lines start at the parent's left padding and run to parentRight, spanning the
                // list's content width rather than just the child's width.
                final int left = parent.getPaddingLeft();
                for (int i = 0; i < childCount; i++) {
                    child = parent.getChildAt(i);
                    bottom = child.getBottom();
                    // The band starts at the child's bottom edge and is exactly as tall as the
                    // offset reserved below it.
                    c.drawRect(left, bottom, parentRight, bottom + mDividerHeight, mPaint);
                }

                break;
            case HORIZONTAL:
                for (int i = 0; i < childCount; i++) {
                    child = parent.getChildAt(i);
                    top = child.getTop();
                    bottom = child.getBottom();
                    // In horizontal mode the line is drawn at each child's right edge, from its
                    // top to its bottom, mDividerHeight pixels wide.
                    c.drawRect(child.getRight(), top, child.getRight() + mDividerHeight, bottom, mPaint);
                }
                break;
            case GRID:
                // The horizontal band spans the whole width, so in a row of several cells each
                // cell paints the same full-width band again.
                final int leftGrid = parent.getPaddingLeft();
                for (int i = 0; i < childCount; i++) {
                    child = parent.getChildAt(i);
                    bottom = child.getBottom();
                    // Grid mode draws a horizontal line under each child plus a vertical line at
                    // each child's right edge.
                    c.drawRect(leftGrid, bottom, parentRight, bottom + mDividerHeight, mPaint);
                    // The vertical band runs mDividerHeight past the bottom to fill the corner
                    // where both gaps meet. For example, with height 2 it covers the 2×2 square at
                    // the bottom-right corner.
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerHeight, bottom + mDividerHeight, mPaint);
                }
                break;
        }
    }

}
