/*
 * Fills each row of the item_reco_goods layout with one recommended goods item: its name, a price
 * line built from an HTML string resource holding the shop price and unit, and its photo, with a
 * default image as fallback. The add-to-cart icon stores the row position and shares the adapter's
 * onItemClick listener.
 */
package com.valbevik.zaoedian.market.ui.goods.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 推荐菜品 adpater
 */
public class ApRecommendGoods extends RecyclerAdapter<BeGoods> {
    public ApRecommendGoods(Context context, List<BeGoods> list) {
        super(context, list, R.layout.item_reco_goods);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeGoods entity, int p) {
        ImageView img_pic = holder.getImageView(R.id.img_pic);
        TextView goodsName = holder.getTextView(R.id.goodsName);
        TextView price = holder.getTextView(R.id.tv_goods_price);
        ImageView tvAddToCar = holder.getView(R.id.tv_addToCar);
        // The position under recycler_item_tag is how the shared listener finds the tapped item.
        // It is set again on each bind, so a reused view never keeps an earlier row's position.
        tvAddToCar.setTag(R.id.recycler_item_tag, p);
        tvAddToCar.setOnClickListener(onItemClick);

        goodsName.setText(entity.getGoodsName());
        price.setText(Html.fromHtml(context.getString(R.string
                .fx_goodsNameAddUnit, entity.getShopPrice(), entity.getUnit())));
        PicassoUtil.showNoneImage(context, entity.getPhotoUrl(), img_pic, R.drawable.ico_default_image);
    }

}
