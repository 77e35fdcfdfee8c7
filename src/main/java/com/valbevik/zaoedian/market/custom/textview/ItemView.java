/*
 * Builds a horizontal row of two TextViews from framework layout attributes: a title on the left
 * with an optional icon, and a grey right-aligned text with a hint and optional trailing icon that
 * fills the remaining width. The static ATTRS, index() and dp() helpers are also used by
 * MenuItemView to read the same attributes.
 */
package com.valbevik.zaoedian.market.custom.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * 设置/表单行: 左边标题, 右边文字.
 * 布局属性: android:text 标题, android:hint 右侧提示, android:drawableLeft 标题左侧图标,
 * android:drawableRight 右侧文字后的图标(如箭头)
 */
public class ItemView extends LinearLayout {
    /**
     * Framework attributes read from the layout. obtainStyledAttributes needs them in ascending
     * id order, so ATTRS is a sorted copy and index() looks them up.
     */
    static final int[] ATTRS = sorted(android.R.attr.src, android.R.attr.text, android.R.attr.hint,
            android.R.attr.drawableLeft, android.R.attr.drawableRight);

    private TextView leftText;
    private TextView rightText;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Adds 15 dp side padding only when the layout set neither side, so any explicit
        // horizontal padding is kept as is.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(context, 15), getPaddingTop(), dp(context, 15), getPaddingBottom());
        }
        setMinimumHeight(dp(context, 48));

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        leftText = new TextView(context);
        leftText.setTextSize(15);
        leftText.setTextColor(Color.parseColor("#333333"));
        // index() gives the slot of each attribute in the sorted ATTRS, which is where the
        // TypedArray holds its value.
        leftText.setText(a.getText(index(android.R.attr.text)));
        leftText.setCompoundDrawablePadding(dp(context, 10));
        leftText.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(index(android.R.attr.drawableLeft)), null, null, null);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightText = new TextView(context);
        rightText.setTextSize(14);
        rightText.setTextColor(Color.parseColor("#999999"));
        rightText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightText.setHint(a.getText(index(android.R.attr.hint)));
        rightText.setCompoundDrawablePadding(dp(context, 5));
        rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, a.getDrawable(index(android.R.attr.drawableRight)), null);
        // Zero width with weight 1 makes the right text take all the space the title leaves.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = dp(context, 10);
        addView(rightText, lp);
        a.recycle();
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public TextView getRightText() {
        return rightText;
    }

    /**
     * Sorts the varargs array in place and returns it.
     */
    static int[] sorted(int... ids) {
        Arrays.sort(ids);
        return ids;
    }

    /**
     * Returns a negative number for an attribute not in ATTRS.
     */
    static int index(int attr) {
        return Arrays.binarySearch(ATTRS, attr);
    }

    /**
     * Converts dp to pixels and truncates, e.g. 15 dp at density 1.5 gives 22.
     */
    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
