/*
 * Calls the registered InterceptInterface on each ACTION_DOWN before normal dispatch; with no
 * interface set, it behaves like a plain ListView.
 */
package com.valbevik.zaoedian.market.custom.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 按下时通知宿主(InterceptInterface), 由宿主记录本列表是否在顶部/底部,
 * 外层 ListNestedScrollView 据此决定是否拦截滑动
 */
public class CustomInterceptListView extends ListView {
    private InterceptInterface interceptInterface;

    public CustomInterceptListView(Context context) {
        super(context);
    }

    public CustomInterceptListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInterceptListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptInterface(InterceptInterface interceptInterface) {
        this.interceptInterface = interceptInterface;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the parent sees any move of this gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && interceptInterface != null) {
            interceptInterface.interceptDown();
        }
        // Every event, the down included, is still passed to ListView, so scrolling and clicks are
        // unchanged.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called once per gesture, when the first finger goes down.
     */
    public interface InterceptInterface {
        void interceptDown();
    }
}
