package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.main.bean.classify.BeFirstClassify;

import java.util.List;

public class ApClassify extends RecyclerAdapter<BeFirstClassify> {
    public int selNum;

    public void setSelNum(int selNum) {
        this.selNum = selNum;
    }

    public ApClassify(Context context, List<BeFirstClassify> beans) {
        super(context, beans, R.layout.item_classify);
    }

    @Override
    public void onBindView(RecyclerHolder viewHolder, BeFirstClassify bean, int position) {
        TextView tv = viewHolder.getTextView(R.id.tv);
        boolean sel = selNum == position;
        tv.setTextColor(context.getResources().getColor(sel ? R.color.col_3b : R.color.col_6c));
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(sel ? R.drawable.draw_app_start_tag : 0, 0, 0, 0);
        tv.setBackgroundResource(sel ? R.color.col_ff : R.color.col_f3);
        tv.setText(bean.getName());
    }
}
