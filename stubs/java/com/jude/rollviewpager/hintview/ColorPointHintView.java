// Stand-in for the RollViewPager library's ColorPointHintView (com.jude.rollviewpager, not obtainable here):
// a row of round dots, the current page in focusColor and the others in normalColor.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/**
 * initView keeps the last page, clamped to the new last index (page 4 with 3 pages becomes 2), and
 * setCurrent repaints every dot.
 */
public class ColorPointHintView extends LinearLayout implements HintView {
    private final int focusColor;
    private final int normalColor;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        setCurrent(Math.min(current, Math.max(length - 1, 0)));
    }

    @Override
    public void setCurrent(int current) {
        this.current = current;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? focusColor : normalColor);
            getChildAt(i).setBackground(d);
        }
    }
}
