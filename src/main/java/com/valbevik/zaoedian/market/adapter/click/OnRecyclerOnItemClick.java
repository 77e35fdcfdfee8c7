/*
 * Click listener that reads the int position stored under recycler_item_tag on the clicked view
 * and passes it, with the view, to onItemClick.
 */
package com.valbevik.zaoedian.market.adapter.click;

import android.view.View;

import com.valbevik.zaoedian.market.R;

/**
 * function:     item 通用点击事件
 **/

public abstract class OnRecyclerOnItemClick implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag(R.id.recycler_item_tag);
        onItemClick(view, position);
    }

    protected abstract void onItemClick(View view, int position);
}
