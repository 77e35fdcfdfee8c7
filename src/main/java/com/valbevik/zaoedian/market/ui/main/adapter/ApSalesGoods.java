/*
 * Binds BeGoods entries to product rows with a picture, name, spec, formatted price line,
 * add-to-cart button and cart-count badge. Every row's button shares the adapter's onItemClick
 * listener, so one handler serves all rows.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 功能描述：商品列表适配
 */
public class ApSalesGoods extends RecyclerAdapter<BeGoods> {

    public ApSalesGoods(Context context, List<BeGoods> list) {
        super(context, list, R.layout.item_home_sales_goods);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeGoods entity, int position) {
        ImageView imgPic = holder.getView(R.id.img_pic);
        TextView tvGoodsName = holder.getTextView(R.id.tv_goods_name);
        TextView tvSpec = holder.getTextView(R.id.tv_spec);
        TextView tvPrice = holder.getTextView(R.id.tv_price);
        ImageView tvAddToCar = holder.getView(R.id.tv_addToCar);
        TextView tvCartNum = holder.getTextView(R.id.tv_cartNum);

        PicassoUtil.showNoneImage(context, entity.getPhotoUrl(), imgPic, R.drawable.ico_default_image);
        tvGoodsName.setText(entity.getGoodsName());
        tvSpec.setText(entity.getSpec());
        // Price and unit fill the fx_goodsNameAddUnit format string, and Html.fromHtml parses the
        // result, so markup in that resource is rendered instead of shown as text.
        tvPrice.setText(Html.fromHtml(context.getString(R.string.fx_goodsNameAddUnit, entity.getShopPrice(), entity.getUnit())));

        // The row position is stored under R.id.recycler_item_tag so the shared listener can tell
        // which row's button was pressed.
        tvAddToCar.setTag(R.id.recycler_item_tag, position);
        tvAddToCar.setOnClickListener(onItemClick);

        // Both branches set visibility because rows are reused; without the GONE branch, a
        // recycled row could keep the previous item's count.
        if (StringUtil.isEmpty(entity.getCartNum())) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(entity.getCartNum());
        }
    }

}
