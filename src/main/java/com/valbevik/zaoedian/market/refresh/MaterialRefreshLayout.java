/*
 * A frame that moves its content with setTranslationY to reveal a header or footer tip row that it
 * builds itself. Touch handling turns a vertical drag past the touch slop into an offset, but only
 * where the first child cannot scroll further. On release, the offset decides between refreshing,
 * loading more or animating back to zero. offset, dragMode and the two busy flags are the shared
 * state, and setOffset is the only place that moves views and updates tip texts, whether the drag
 * or the animator calls it.
 */
package com.valbevik.zaoedian.market.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载更多 容器
 * 布局里的子控件是内容（第一个子控件用来判断能否继续滚动），头部和底部提示由本控件自己添加。
 * 内容到顶后继续下拉超过头部高度松手 -> onRefresh；
 * 内容到底后继续上拉超过同样高度松手 -> onRefreshLoadMore（setLoadMore(false) 时不触发）。
 * 刷新或加载期间不再响应拉动，直到 finishRefresh / finishRefreshLoadMore。
 */
public class MaterialRefreshLayout extends FrameLayout {
    private static final float DRAG_RATE = 0.5f;//手指移动距离与内容移动距离的比
    private static final long ANIM_DURATION = 200;

    private MaterialRefreshListener refreshListener;
    private boolean isLoadMore = true;//是否可以加载更多
    private boolean isRefreshing;//正在刷新
    private boolean isLoadMoreing;//正在加载更多

    private LinearLayout headView, footView;
    private TextView headText, footText;
    private ProgressBar headProgress, footProgress;
    private View target;//判断滚动的内容控件

    private final int touchSlop;
    private final float headHeight;//触发距离，也是头部、底部的高度
    /**
     * Cap on the offset in both directions, twice the trigger distance (120dp against 60dp).
     */
    private final float maxPull;
    /**
     * Y of the touch-down. It is moved by touchSlop in the drag direction when a drag starts, so
     * the offset grows from zero instead of jumping.
     */
    private float downY;
    private int dragMode;//0 未拖动，1 下拉，-1 上拉
    private float offset;//内容当前位移，正数下拉，负数上拉
    /**
     * Only one animation runs at a time: animateTo and ACTION_DOWN cancel the previous one, so two
     * animators never both set the offset.
     */
    private ValueAnimator animator;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headHeight = dp(60);
        maxPull = dp(120);
        headView = createTipView();
        // These indexes match createTipView, which adds the progress bar first and the text
        // second.
        headProgress = (ProgressBar) headView.getChildAt(0);
        headText = (TextView) headView.getChildAt(1);
        footView = createTipView();
        footProgress = (ProgressBar) footView.getChildAt(0);
        footText = (TextView) footView.getChildAt(1);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LinearLayout createTipView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        layout.addView(progressBar);
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        textView.setPadding((int) dp(8), 0, 0, 0);
        layout.addView(textView);
        layout.setVisibility(INVISIBLE);
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The content is captured before the tip rows are added, so the scroll checks never
            // look at them. Adding the rows last also draws them above the content.
            target = getChildAt(0);
        }
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        setOffset(0);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * true 开启上拉加载更多
     */
    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefresh() {
        // Guarded, so calling a finish method when nothing is running starts no animation.
        if (isRefreshing) {
            isRefreshing = false;
            animateTo(0);
        }
    }

    /**
     * 结束上拉加载
     */
    public void finishRefreshLoadMore() {
        if (isLoadMoreing) {
            isLoadMoreing = false;
            animateTo(0);
        }
    }

    /**
     * 结束所有进行中的刷新和加载
     */
    public void finishRefreshing() {
        finishRefresh();
        finishRefreshLoadMore();
    }

    private boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while the content can still scroll toward its top, so a
        // pull-down starts only once it is at the top. With no content, both checks are false and
        // either drag is allowed.
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return target != null && target.canScrollVertically(1);
    }

    /**
     * 按手指移动距离判断是否开始拉动
     */
    private boolean startDrag(float dy) {
        // Example with a 16px slop: a 20px move down on content at its top sets dragMode 1 and
        // shifts downY by 16, so the first offset comes from 4px of travel. A pull-up additionally
        // needs isLoadMore.
        if (dy > touchSlop && !canChildScrollUp()) {
            dragMode = 1;
            downY += touchSlop;
        } else if (dy < -touchSlop && isLoadMore && !canChildScrollDown()) {
            dragMode = -1;
            downY -= touchSlop;
        }
        return dragMode != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or loading more, nothing is intercepted, so the content scrolls
        // normally.
        if (!isEnabled() || isRefreshing || isLoadMoreing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                if (animator != null) animator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    // Returning true once a drag starts makes this layout take the rest of the
                    // gesture, and later moves go to onTouchEvent.
                    return startDrag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a drag still returns an offset left by a canceled animation to
                // zero.
                if (dragMode == 0 && offset != 0) animateTo(0);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || isRefreshing || isLoadMoreing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子控件接收的触摸也由这里处理，内容为空时同样可以下拉
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragMode == 0 && !startDrag(dy)) {
                    return true;
                }
                // Recomputed because startDrag may have just moved downY by the slop.
                dy = ev.getY() - downY;
                if (dragMode == 1) {
                    // Example at density 2 (headHeight 120px, maxPull 240px): 300px of downward
                    // travel gives an offset of 150px, past the trigger, while 600px would be
                    // capped at 240px.
                    setOffset(Math.min(Math.max(dy * DRAG_RATE, 0), maxPull));
                } else {
                    setOffset(-Math.min(Math.max(-dy * DRAG_RATE, 0), maxPull));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing at offset 150 with a 120px headHeight starts a refresh; at 100 the
                // content animates back to zero.
                if (dragMode == 1 && offset >= headHeight) {
                    startRefresh();
                } else if (dragMode == -1 && -offset >= headHeight) {
                    startLoadMore();
                } else {
                    animateTo(0);
                }
                dragMode = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        // The flag is set before animating, so every setOffset frame shows the progress bar and
        // busy text, and further touches are ignored.
        isRefreshing = true;
        animateTo(headHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        isLoadMoreing = true;
        animateTo(-headHeight);
        if (refreshListener != null) {
            refreshListener.onRefreshLoadMore(this);
        }
    }

    private void animateTo(float to) {
        if (animator != null) animator.cancel();
        // Starts from the current offset, so an interrupted drag or animation continues without a
        // jump.
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 移动内容，并让头部/底部提示跟着内容露出
     */
    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                child.setTranslationY(value);
            }
        }
        headView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        // At offset 0 the header sits one headHeight above the top and the footer one below the
        // bottom. At plus or minus headHeight, the matching row is fully in view.
        headView.setTranslationY(value - headHeight);
        footView.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        footView.setTranslationY(headHeight + value);

        headProgress.setVisibility(isRefreshing ? VISIBLE : GONE);
        if (isRefreshing) {
            headText.setText("正在刷新...");
        } else {
            // The text switches to the release wording once the offset reaches headHeight, the
            // same threshold used on release.
            headText.setText(value >= headHeight ? "释放立即刷新" : "下拉刷新");
        }
        footProgress.setVisibility(isLoadMoreing ? VISIBLE : GONE);
        if (isLoadMoreing) {
            footText.setText("正在加载...");
        } else {
            footText.setText(-value >= headHeight ? "释放加载更多" : "上拉加载更多");
        }
    }
}
