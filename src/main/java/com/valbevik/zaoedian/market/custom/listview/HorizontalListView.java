/*
 * Lays out every adapter item as a child in one horizontal row and scrolls them by shifting the
 * children; mOffset holds the scroll position, clamped to 0..mMaxOffset. Touch handling sorts each
 * gesture into one of three cases. A horizontal drag scrolls and may end in an OverScroller fling
 * driven by computeScroll. A vertical move is left alone, and a tap fires the whole-view click
 * callback. Any adapter change rebuilds all children through fillViews, and onLayout recomputes
 * the scroll range and reapplies the clamped offset.
 */
package com.valbevik.zaoedian.market.custom.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向列表(如订单里的商品缩略图): 所有项从左到右排开, 可左右拖动/甩动;
 * 轻点整条时回调 OnclickListenrHor.onclick(本控件)
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private OnclickListenrHor horClickListener;
    private int mOffset;// 已向左滚动的距离
    /**
     * The largest allowed mOffset, computed in onLayout as content width minus inner width; 0 when
     * everything fits.
     */
    private int mMaxOffset;
    private float mLastX, mDownX, mDownY;
    /**
     * True once the gesture has moved beyond the touch slop either way; a gesture that ends with
     * it still false counts as a tap.
     */
    private boolean mDragging;
    private int mTouchSlop, mMinFling, mMaxFling;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;

    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Every data change rebuilds all child views.
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    public void setHorClickListener(OnclickListenrHor horClickListener) {
        this.horClickListener = horClickListener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter stops any fling and starts from the left edge.
        mScroller.forceFinished(true);
        mOffset = 0;
        fillViews();
    }

    /**
     * Rebuilds the children from the adapter, handing the old child at each index back as its
     * convertView.
     */
    private void fillViews() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Views are gathered before the old children are removed, so the adapter receives the old
        // child at the same index as its convertView.
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            views[i] = mAdapter.getView(i, old, this);
        }
        // The InLayout variants skip a layout request per child; one requestLayout follows at the
        // end.
        removeAllViewsInLayout();
        for (View child : views) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Default params give a child its natural width and the full height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vertical = getPaddingTop() + getPaddingBottom();
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A child gets its fixed width, or else an unconstrained one, so wrap or match width
            // means natural width and the row can be wider than this view.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Inside an unconstrained height, wrap and match heights are measured unconstrained
            // too; otherwise the usual rule applies against this view's height minus padding.
            int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && lp.height < 0
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, vertical, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The natural width is the sum of the child widths; resolveSize caps it by the parent's
        // spec, and the part that does not fit becomes scroll range.
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        // Example: five 80 px children (400 px) in a 300 px inner width give mMaxOffset 100, and
        // an mOffset of 150 is clamped to 100.
        mMaxOffset = Math.max(0, totalWidth - (r - l - getPaddingLeft() - getPaddingRight()));
        mOffset = Math.max(0, Math.min(mOffset, mMaxOffset));
        // Children start at the left padding, moved left by mOffset.
        int x = getPaddingLeft() - mOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollToOffset(int offset) {
        // Clamps the offset, then moves the children by the change instead of laying them out
        // again. Example: going from mOffset 20 to 50 gives dx -30, moving every child 30 px left.
        offset = Math.max(0, Math.min(offset, mMaxOffset));
        int dx = mOffset - offset;
        if (dx != 0) {
            mOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // The scroller's X is an offset value; new values are pulled each frame until the fling
        // ends.
        if (mScroller.computeScrollOffset()) {
            scrollToOffset(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A new touch stops a running fling.
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Takes the gesture from the children only for a horizontal move beyond the slop;
                // taps and vertical moves stay with them.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    startDrag(ev);
                    return true;
                }
                break;
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        if (getParent() != null) {
            // Stops ancestors from intercepting the rest of this drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScroller.forceFinished(true);
                // Returning true on down is needed to receive the following move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                        startDrag(ev);
                    } else if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                        // A vertical move is not a tap; the list around us may take it.
                        mDragging = true;
                    }
                } else {
                    // Moving the finger left lowers X and raises the offset, scrolling the content
                    // left.
                    scrollToOffset(mOffset + (int) (mLastX - ev.getX()));
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // A gesture that never passed the slop is a tap on the whole view.
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    if (horClickListener != null) {
                        horClickListener.onclick(this);
                    }
                } else {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinFling && mMaxOffset > 0) {
                        // The velocity is negated because a leftward swipe has a negative X
                        // velocity but must increase the offset; the fling is bounded to
                        // 0..mMaxOffset.
                        mScroller.fling(mOffset, 0, -velocity, 0, 0, mMaxOffset, 0, 0);
                        postInvalidateOnAnimation();
                    }
                }
                // The tracker is released at the end of each gesture and obtained again on the
                // next event.
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                return true;
        }
        return true;
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public interface OnclickListenrHor {
        void onclick(View view);
    }
}
