/*
 * Draws notice titles one line at a time and, once startNext() is called, posts a task every 3
 * seconds that slides the current title up and the next one in over 500 ms when there are at least
 * two. The animator writes the fraction into offset, onDraw shifts both lines by that share of the
 * content height inside a clip, and reaching 1 resets offset and advances index modulo the list
 * size. Detaching stops the cycle; reattaching resumes it only after startNext() was called.
 */
package com.valbevik.zaoedian.market.custom.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 公告滚动条: 单行显示公告标题, 每 3 秒向上滚到下一条; 点击回调当前显示的公告.
 * 布局属性: android:textSize, android:textColor
 */
public class TextViewAd extends View {
    private static final long INTERVAL = 3000;// 每条停留时间
    private static final long DURATION = 500;// 滚动动画时间
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private List<BeNotice> list;
    /**
     * Position of the title shown now; onDraw wraps it to 0 if the list shrank.
     */
    private int index;
    private float offset;// 0~1, 当前条向上移出的比例
    /**
     * Set by startNext() so onAttachedToWindow knows to resume the cycle.
     */
    private boolean started;
    private ValueAnimator animator;
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private OnTextAdClick onTextAdClick;

    public TextViewAd(Context context) {
        this(context, null);
    }

    public TextViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // textSize (0x01010095) sorts before textColor (0x01010098).
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Index 0 is textSize and 1 is textColor, their order in ATTRS; the defaults are 14 sp and
        // dark grey.
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, Color.parseColor("#333333")));
        a.recycle();
        setClickable(true);
    }

    /**
     * The list is kept by reference, so a list refilled in place shows up on the next turn.
     */
    public void setList(List<BeNotice> list) {
        this.list = list;
        index = 0;
        offset = 0;
        invalidate();
    }

    public void startNext() {
        started = true;
        // Drops a pending task first, so repeated calls keep one cycle running.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void setOnClickLitener(OnTextAdClick onTextAdClick) {
        this.onTextAdClick = onTextAdClick;
    }

    private int size() {
        return list == null ? 0 : list.size();
    }

    private String titleAt(int i) {
        // The modulo lets index + 1 wrap, e.g. three notices and index 2 show notice 0 next; null
        // notices or titles draw as empty text.
        BeNotice notice = list.get(i % size());
        return notice == null || notice.getTitle() == null ? "" : notice.getTitle();
    }

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one notice nothing moves, but the task still reschedules itself, so a
            // later longer list starts sliding.
            if (size() > 1) {
                if (animator != null) animator.cancel();
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        offset = (float) animation.getAnimatedValue();
                        if (offset >= 1f) {
                            offset = 0;
                            // The last frame has value 1, which makes the next title the current
                            // one at offset 0, so the text does not jump.
                            index = size() > 0 ? (index + 1) % size() : 0;
                        }
                        invalidate();
                    }
                });
                animator.start();
            }
            postDelayed(this, INTERVAL);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) startNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        // end() jumps to the final value, so a slide in progress still finishes by advancing
        // index.
        if (animator != null && animator.isStarted()) animator.end();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = size();
        if (size == 0) return;
        if (index >= size) index = 0;// 列表被缩短过
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = top + (height - fm.descent - fm.ascent) / 2f;
        // E.g. height 60 and offset 0.5 move the current title 30 px up and draw the next one 30
        // px below its resting place.
        float shift = offset * height;
        canvas.save();
        // The clip hides the parts of both lines outside the content area.
        canvas.clipRect(left, top, left + width, top + height);
        drawLine(canvas, titleAt(index), left, baseline - shift, width);
        if (offset > 0) {
            drawLine(canvas, titleAt(index + 1), left, baseline - shift + height, width);
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, String text, float x, float y, int width) {
        // Cuts titles too wide for the content width and ends them with an ellipsis.
        CharSequence line = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
        canvas.drawText(line, 0, line.length(), x, y, paint);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onTextAdClick != null && size() > 0) {
            onTextAdClick.onClick(list.get(index % size()));
            return true;
        }
        return handled;
    }

    public interface OnTextAdClick {
        void onClick(BeNotice notice);
    }
}
