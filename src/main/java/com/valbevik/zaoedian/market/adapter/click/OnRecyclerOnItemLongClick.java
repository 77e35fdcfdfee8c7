/*
 * Long-press listener that reads the int position stored under recycler_item_tag on the view,
 * passes it to onItemClick, and always returns true so the press counts as consumed.
 */
package com.valbevik.zaoedian.market.adapter.click;

import android.view.View;

import com.valbevik.zaoedian.market.R;

/**
 * function:     item 通用长按事件
 **/

public abstract class OnRecyclerOnItemLongClick implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        int position = (int) view.getTag(R.id.recycler_item_tag);
        onItemClick(view, position);
        return true;
    }

    protected abstract void onItemClick(View view, int position);
}
