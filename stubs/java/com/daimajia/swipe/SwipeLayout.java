// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe, not obtainable here):
// the last child is the surface, the first child the bottom view, laid at the right edge under it.
// Dragging the surface left reveals the bottom view; on release it opens if more than half shows,
// else it closes. A tap on an open row closes it; a tap on a closed row is an item click of the
// enclosing AdapterView (ListView). Double taps go to the DoubleClickListener.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * This listener has only onOpen and onClose. The library's listener also has onStartOpen,
     * onStartClose, onUpdate and onHandRelease, and this stub never calls them.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DoubleClickListener doubleClickListener;
    private final int touchSlop;
    private final GestureDetector detector;
    private float downX, downY, downTrans;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (open) {
                    close();
                } else {
                    performItemClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    View s = getSurfaceView();
                    boolean surface = s != null && e.getX() >= s.getLeft() + s.getTranslationX() && e.getX() < s.getRight() + s.getTranslationX();
                    doubleClickListener.onDoubleClick(SwipeLayout.this, surface);
                }
                return true;
            }
        });
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragRange() {
        View b = getBottomView();
        return b == null ? 0 : b.getWidth();
    }

    public void close() {
        settle(false);
    }

    private void settle(boolean toOpen) {
        View s = getSurfaceView();
        if (s == null) return;
        s.animate().cancel();
        s.animate().translationX(toOpen ? -dragRange() : 0).setDuration(200).start();
        // Listeners are told at once, as the 200 ms animation starts. The library calls onOpen and
        // onClose only after the surface has settled.
        changeState(toOpen);
    }

    private void changeState(boolean toOpen) {
        if (open == toOpen) return;
        open = toOpen;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            if (toOpen) l.onOpen(this);
            else l.onClose(this);
        }
    }

    private void performItemClick() {
        View child = this;
        while (child.getParent() instanceof View && !(child.getParent() instanceof AdapterView)) {
            child = (View) child.getParent();
        }
        if (child.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) child.getParent();
            int position = list.getPositionForView(child);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = getBottomView();
        if (b != null) {
            int r = getWidth() - getPaddingRight();
            b.layout(r - b.getMeasuredWidth(), b.getTop(), r, b.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTrans = getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && dragRange() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) detector.onTouchEvent(ev);
        View s = getSurfaceView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && dragRange() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && s != null) {
                    s.setTranslationX(Math.max(-dragRange(), Math.min(0, downTrans + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && s != null) {
                    settle(s.getTranslationX() < -dragRange() / 2f);
                }
                dragging = false;
                break;
        }
        return true;
    }
}
