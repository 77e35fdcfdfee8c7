/*
 * Draws 27 index letters stacked evenly in the padded height and reports the letter under the
 * finger while it is pressed or dragged. Touch events pass an index to choose(), which fires the
 * listener only when the index changes, and onDraw paints that letter bold in blue over a shaded
 * background while touched; lifting or cancelling clears the selection and hides the overlay
 * TextView if one was given.
 */
package com.valbevik.zaoedian.market.custom.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条(A-Z, #): 按住/滑动时回调所触字母; 松手后隐藏提示浮层(setListenerView 给出的 TextView)
 */
public class MyLetterListView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView overlay;
    /**
     * Index of the highlighted letter, or -1 when none is selected.
     */
    private int choose = -1;
    private boolean showBg;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListenerView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        // Each letter gets an equal slot, e.g. a 540 px tall strip gives 20 px per letter.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = height / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Places the baseline so the text between ascent and descent is vertically centred in
            // its slot.
            float y = getPaddingTop() + singleHeight * i + (singleHeight - fm.ascent - fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps Y to a slot, e.g. height 540 and Y 100 give (int)(100 / 540 * 27) = 5, the letter
        // F; positions past the bottom give 27 or more and are rejected in choose(), and an
        // unmeasured view yields -1.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showBg = true;
                // Stops parents such as a list or scroll view from taking the drag while the
                // finger slides along the strip.
                getParent().requestDisallowInterceptTouchEvent(true);
                choose(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                choose(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void choose(int index) {
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Redraws even when the index is unchanged or out of range, so the shaded background set
        // on the down event appears.
        invalidate();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
