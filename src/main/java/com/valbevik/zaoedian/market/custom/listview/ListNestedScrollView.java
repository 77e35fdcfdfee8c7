/*
 * Lets this outer scroll view decide, per drag, whether to take a vertical gesture away from its
 * children, using static flags read from StoreGoodsFr. The down event is only recorded and passed
 * on; moves under the touch slop stay with the child; a downward drag is taken only when
 * isInterceptTop is set, an upward one when isInterceptButtom is set or this view can still scroll
 * further down.
 */
package com.valbevik.zaoedian.market.custom.listview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.valbevik.zaoedian.market.ui.shop.fr.StoreGoodsFr;

/**
 * 商家商品页的外层滚动: 内部列表(CustomInterceptListView)还能滚动时不拦截,
 * 列表到顶再下拉 / 到底再上推 / 本身还没滚到底时才由自己滚动
 */
public class ListNestedScrollView extends NestedScrollView {
    private float downY;
    private int touchSlop;

    public ListNestedScrollView(Context context) {
        this(context, null);
    }

    public ListNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Lets NestedScrollView record the pointer and stop a running fling.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Positive means the finger moved down, e.g. downY 100 and Y 130 give 30.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop) {
                    return false;
                }
                if (dy > 0) {// 下拉
                    return StoreGoodsFr.isInterceptTop;
                }
                // 上推: 外层还没滚到底时先滚外层
                return StoreGoodsFr.isInterceptButtom || canScrollVertically(1);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
