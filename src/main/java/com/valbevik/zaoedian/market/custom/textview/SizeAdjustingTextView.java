/*
 * Keeps single-line text within the view's width by shrinking the font one pixel at a time from
 * the layout's size, down to no less than 8 sp. refitText() runs on text changes and width
 * changes, each time starting from the largest size, so shorter text gets its size back.
 */
package com.valbevik.zaoedian.market.custom.textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字放不下时自动缩小字号(最小 8sp), 文字变短后恢复到布局给出的字号
 */
public class SizeAdjustingTextView extends TextView {
    private float maxTextSize;
    private float minTextSize;
    private TextPaint testPaint = new TextPaint();

    public SizeAdjustingTextView(Context context) {
        this(context, null);
    }

    public SizeAdjustingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        setSingleLine(true);
    }

    private void refitText(CharSequence text, int viewWidth) {
        // Before the first layout the width is 0, so fitting waits for onSizeChanged.
        if (viewWidth <= 0 || text == null) return;
        // Compound padding covers the padding plus any compound drawables.
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) return;
        testPaint.set(getPaint());
        float size = maxTextSize;
        testPaint.setTextSize(size);
        String str = text.toString();
        // E.g. a 42 px max size with text 300 px wide and 280 px available steps down to 39 px,
        // where it measures about 279 px; the loop stops at the minimum even if the text is still
        // too wide.
        while (size > minTextSize && testPaint.measureText(str) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) refitText(getText(), w);
    }
}
