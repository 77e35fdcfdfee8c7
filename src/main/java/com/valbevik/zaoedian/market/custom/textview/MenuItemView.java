/*
 * Builds a horizontal menu row: a title with an optional left icon that takes the spare width, and
 * an image at the right end that callers reach through getImRight(), e.g. to change a selection
 * mark. Attributes are read with ItemView's sorted ATTRS and index(), so both classes share one
 * attribute list.
 */
package com.valbevik.zaoedian.market.custom.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 菜单行(如支付方式): 左图标 + 标题, 右侧一个图片(选中标记).
 * 布局属性: android:text 标题, android:drawableLeft 左图标, android:src 右侧图片初始值
 */
public class MenuItemView extends LinearLayout {
    private TextView title;
    private ImageView imRight;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Adds 15 dp side padding only when neither horizontal padding was set.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(ItemView.dp(context, 15), getPaddingTop(), ItemView.dp(context, 15), getPaddingBottom());
        }
        setMinimumHeight(ItemView.dp(context, 50));

        TypedArray a = context.obtainStyledAttributes(attrs, ItemView.ATTRS);
        title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText(a.getText(ItemView.index(android.R.attr.text)));
        title.setCompoundDrawablePadding(ItemView.dp(context, 10));
        title.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(ItemView.index(android.R.attr.drawableLeft)), null, null, null);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // Weight 1 on the title pushes the image to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        imRight = new ImageView(context);
        // android:src sets the initial image; without it the ImageView stays empty.
        imRight.setImageDrawable(a.getDrawable(ItemView.index(android.R.attr.src)));
        addView(imRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a.recycle();
    }

    public ImageView getImRight() {
        return imRight;
    }
}
