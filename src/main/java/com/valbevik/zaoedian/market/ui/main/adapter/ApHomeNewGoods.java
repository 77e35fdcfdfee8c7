/*
 * Shows the new-product list as pictures only: each BeGoods row in item_new_goods loads its photo
 * URL into a single ImageView, with no text or click handling set here.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 功能描述： 新品推荐列表
 */
public class ApHomeNewGoods extends RecyclerAdapter<BeGoods> {

    public ApHomeNewGoods(Context context, List<BeGoods> list) {
        super(context, list, R.layout.item_new_goods);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeGoods entity, int position) {
        ImageView img = holder.getView(R.id.img);
        // Only the image is bound, so any text added to item_new_goods stays empty until it is
        // bound here too.
        PicassoUtil.showNoneImage(context, entity.getPhotoUrl(), img, R.drawable.ico_default_image);
    }
}
