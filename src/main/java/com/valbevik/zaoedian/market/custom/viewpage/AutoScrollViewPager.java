package com.valbevik.zaoedian.market.custom.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager: 显示在窗口中且多于一页时每 3 秒翻到下一页(末页后回到第一页), 手指按住时暂停
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int next = (getCurrentItem() + 1) % count;
                setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    private void startAutoScroll() {
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    private void stopAutoScroll() {
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
