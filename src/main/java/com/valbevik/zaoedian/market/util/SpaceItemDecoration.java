/*
 * Adds spacing to a RecyclerView grid with lineNum cells per row. Every cell gets space below it,
 * and every cell except the first in its row gets space on its left.
 */
package com.valbevik.zaoedian.market.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int lineNum;
    public SpaceItemDecoration(int space, int lineNum) {
        this.space=space;
        this.lineNum = lineNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //不是第一个的格子都设一个左边和底部的间距
        //由于每行都只有lineNum个，所以第一个都是lineNum的倍数，把左边距设为0
        if (parent.getChildLayoutPosition(view) % lineNum == 0) {
            outRect.left = 0;
        }else{
            outRect.left=space;
        }
        outRect.bottom = space;
    }


}
