/*
 * Binds BeGoods rows into item_ai_goods_info through CommonAdapter, showing image, name with spec,
 * price or unit, sales and a quantity. Each time a row is bound, convert first overwrites the
 * item's goods number with the public num field, so every row shows and stores the quantity the
 * caller set. isShowFlag chooses between a price line and a unit-only line. Only the plus control
 * is shown, and no click listeners are attached here.
 */
package com.valbevik.zaoedian.market.ui.speech.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApDialogGoods extends CommonAdapter<BeGoods> {

    /**
     * Set by the caller before rows are bound; convert writes it into each item exactly as it is,
     * null included.
     */
    public String num;

    public boolean isShowFlag;

    public ApDialogGoods(Context context, List<BeGoods> datas) {
        super(context, datas, R.layout.item_ai_goods_info);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoods beGoods) {
        // Runs on every bind and changes the data item itself, not only the view.
        beGoods.setGoodsNumber(num);
        ImageView goodsImg = holder.getView(R.id.goods_img);
        TextView goodsName = holder.getView(R.id.goods_name);
        TextView goodsPrice = holder.getView(R.id.goods_price);
        TextView goodsUnit = holder.getView(R.id.goods_unit);
        TextView add = holder.getView(R.id.add_cart);
        // This local view hides the num field, which is why the field is read first, at the top of
        // convert.
        TextView num = holder.getView(R.id.edit_num);
        TextView sub = holder.getView(R.id.del_cart);
        add.setTag(position);
        sub.setTag(position);
        // Minus is always hidden and plus always shown; the tags are set but this adapter attaches
        // no listeners.
        sub.setVisibility(View.INVISIBLE);
        add.setVisibility(View.VISIBLE);
        PicassoUtil.showFilletImage(mContext, beGoods.getPhotoUrl(),goodsImg, R.drawable.ico_default_image);
        if (isShowFlag) {
            String price = ParseUtil.format(beGoods.getShopPrice());
            String priceUnit = mContext.getString(R.string.fx_goods_price_ai, price, beGoods.getUnit());
            goodsPrice.setText(Html.fromHtml(priceUnit));
        } else {
            goodsPrice.setText("单位:" + beGoods.getUnit());
        }
        goodsUnit.setText(mContext.getString(R.string.fx_text_sales, beGoods.getSales()));
        num.setText(beGoods.getGoodsNumber());
        String name = beGoods.getGoodsName();
        if (!StringUtil.isEmpty(beGoods.getSpec())) {
            name += "(" + beGoods.getSpec() + ")";
        }
        // 保证金
        if (ParseUtil.parseDouble(beGoods.getDepositAmount()) > 0) {
            goodsName.setText(StringUtil.getImageSpanStr(name, R.drawable.ico_flag_pledge, mContext));
        } else {
            goodsName.setText(name);
        }
    }
}
