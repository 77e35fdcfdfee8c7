package com.valbevik.zaoedian.market.custom.viewpage;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valbevik.zaoedian.market.R;

/**
 * ViewPager 圆点指示器: 每页一个圆点, 当前页高亮并随滑动移动, 水平居中
 */
public class CirclePageIndicator extends View {
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int currentPage;
    private float pageOffset;
    private float radius;
    private float gap;
    private Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            if (pageOffset == 0) {
                currentPage = position;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            observe(newAdapter);
            currentPage = pager.getCurrentItem();
            pageOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getResources().getDisplayMetrics());
        gap = radius * 3;
        paintNormal.setColor(Color.parseColor("#cccccc"));
        paintSelected.setColor(getResources().getColor(R.color.fx_app_bg));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) return;
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnAdapterChangeListener(adapterListener);
        observe(viewPager.getAdapter());
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(dataObserver);
        }
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * (gap - 2 * radius) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        if (currentPage >= count) currentPage = count - 1;
        float total = (count - 1) * gap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, paintNormal);
        }
        canvas.drawCircle(left + (currentPage + pageOffset) * gap, cy, radius, paintSelected);
    }
}
