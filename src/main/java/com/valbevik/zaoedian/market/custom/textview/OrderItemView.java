/*
 * Builds in code one label and value row, with a full-width colon appended to the label and the
 * value taking the rest of the width.
 */
package com.valbevik.zaoedian.market.custom.textview;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 订单详情里的一行 "标题：内容", 如 订单编号：xxx
 */
public class OrderItemView extends LinearLayout {

    /**
     * There is no AttributeSet constructor, so rows are created in code rather than inflated from
     * a layout.
     */
    public OrderItemView(Context context, String label, String value) {
        super(context);
        setOrientation(HORIZONTAL);
        // Adds 4 dp above and below each row.
        int p = ItemView.dp(context, 4);
        setPadding(0, p, 0, p);

        TextView labelView = new TextView(context);
        labelView.setTextSize(13);
        labelView.setTextColor(Color.parseColor("#999999"));
        labelView.setText(label + "：");
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView valueView = new TextView(context);
        valueView.setTextSize(13);
        valueView.setTextColor(Color.parseColor("#666666"));
        valueView.setText(value);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
