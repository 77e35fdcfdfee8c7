/*
 * Shows function entries in item_function_model, each a single TextView holding the entry's title
 * with its icon drawn above the text.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.main.bean.BeFunction;

import java.util.List;

/**
 * 功能描述：功能入口列表
 */
public class FunctionAdapter extends RecyclerAdapter<BeFunction> {

    public FunctionAdapter(Context context, List<BeFunction> list) {
        super(context, list, R.layout.item_function_model);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeFunction entity, int position) {
        TextView tv = holder.getTextView(R.id.tv_function);
        tv.setText(entity.getTitle());
        // The arguments are start, top, end and bottom drawable resource ids, where 0 means none.
        // entity.getImg() must therefore be a drawable resource id, and it appears above the
        // title.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,entity.getImg(),0,0);
    }
}
