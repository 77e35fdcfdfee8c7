/*
 * Recycler adapter that shows BePost rows with the item_city_item_select layout and writes only
 * each post's job name into the tv_title view.
 */
package com.valbevik.zaoedian.market.ui.admin.adapter;

import android.content.Context;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.admin.bean.BePost;

import java.util.List;

/**
 * 作用：岗位
 */
public class ApPost extends RecyclerAdapter<BePost> {

    public ApPost(Context mContext, List<BePost> mList) {
        // The base class is given the item layout id; onBindView then only fills in the text.
        super(mContext, mList, R.layout.item_city_item_select);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BePost bean, int position) {
        holder.getTextView(R.id.tv_title).setText(bean.getJobName());
    }
}
