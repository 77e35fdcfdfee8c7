/*
 * Shows a clear icon at the right end of the text field while it has content and empties the field
 * when a tap is released over that icon. A TextWatcher added in init() toggles the icon on every
 * edit and compares against hasText to call NoTextListener each time the content goes from
 * non-empty to empty, including the clearing done by the touch handler. The icon is the layout's
 * right compound drawable, or a drawn grey circle with a white cross 18 dp wide when the layout
 * gives none.
 */
package com.valbevik.zaoedian.market.custom.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

import com.valbevik.zaoedian.market.custom.textview.intface.NoTextListener;

/**
 * 带清除按钮的输入框: 有内容时右侧显示 ×, 点击清空; 内容由有变无时回调 NoTextListener.
 * 清除图标取布局的 android:drawableRight, 没有时用代码画的灰色圆形 ×
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;
    private NoTextListener noTextListener;
    /**
     * Whether the field had content after the last edit, kept so the watcher can spot the
     * non-empty to empty step.
     */
    private boolean hasText;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the compound drawables is the right one; it is kept so it can be removed and
        // put back as the text changes.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
            mClearDrawable = new ClearDrawable(size);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here once to
        // its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        hasText = length() > 0;
        setClearIconVisible(hasText);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean now = s.length() > 0;
                setClearIconVisible(now);
                boolean had = hasText;
                hasText = now;
                // Only the change from some text to none counts.
                if (had && !now && noTextListener != null) {
                    noTextListener.onNoText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setNoTextListener(NoTextListener noTextListener) {
        this.noTextListener = noTextListener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is shown only while there is text, so a tap on the icon area of an
        // empty field does not clear anything.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area spans the icon's width left of the right padding, e.g. width 600, right
            // padding 30 and an icon 54 wide accept X between 516 and 570.
            boolean touchable = event.getX() > right - mClearDrawable.getBounds().width()
                    && event.getX() < right;
            if (touchable) {
                // Goes through the watcher, which hides the icon and fires NoTextListener.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 默认的清除图标: 灰色圆形中一个白色 ×
     */
    private static class ClearDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#c8c8c8"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(r / 5f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
