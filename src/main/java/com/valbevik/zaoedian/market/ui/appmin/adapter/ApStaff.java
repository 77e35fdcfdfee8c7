/*
 * Adapts a list of strings to rows inflated from the staff item layout; its bind step leaves each
 * row exactly as the layout inflates it.
 */
package com.valbevik.zaoedian.market.ui.appmin.adapter;

import android.content.Context;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;

import java.util.List;

public class ApStaff extends RecyclerAdapter<String> {

    public ApStaff(Context context, List<String> list) {
        super(context, list, R.layout.item_staff);
    }

    @Override
    public void onBindView(RecyclerHolder holder, String item, int position) {
    }

}
