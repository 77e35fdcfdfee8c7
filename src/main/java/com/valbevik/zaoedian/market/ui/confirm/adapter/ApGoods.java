/*
 * Binds each goods row: image, unit, name, quantity and price. Items with a deposit above zero get
 * a pledge flag drawn into the name. Their deposit line is shown only when the item's own
 * show-money flag is "1"; otherwise the line is cleared and hidden. Amounts are turned into
 * strings and passed through ParseUtil.format before they go into the string resources.
 */
package com.valbevik.zaoedian.market.ui.confirm.adapter;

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

public class ApGoods extends CommonAdapter<BeGoods> {
    private String showMoneyFlag;

    public ApGoods(Context context, List<BeGoods> list, String showMoneyFlag) {
        super(context, list, R.layout.item_goods);
        this.showMoneyFlag = showMoneyFlag;
    }

    @Override
    public void convert(ViewHolder helper, int position, BeGoods item) {
        ImageView goodsImg = helper.getView(R.id.goods_img);
        TextView goodsName = helper.getView(R.id.goods_name);
        TextView goodsUnit = helper.getView(R.id.goods_unit);
        TextView goodsNumber = helper.getView(R.id.goods_number);
        TextView price = helper.getView(R.id.goods_price);
        TextView plece = helper.getView(R.id.tv_ple_cash);

        goodsUnit.setText(item.getUnit());
        PicassoUtil.showNoneImage(mContext, item.getPhotoUrl(), goodsImg, R.drawable.ico_default_image);

        // The deposit is compared as a number, so "12.5" takes the pledge branch and "0" takes the
        // plain-name branch.
        if (ParseUtil.parseDouble(item.getDepositAmount()) > 0) {
            goodsName.setText(StringUtil.getImageSpanStr(item.getGoodsName(), R.drawable.ico_flag_pledge, mContext));
            if (StringUtil.sameStr("1", item.getShowMoneyFlag())) {
                plece.setText(Html.fromHtml(mContext.getString(R.string.fx_pledge_cash, ParseUtil.format(item.getDepositAmount() + ""))));
                plece.setVisibility(View.VISIBLE);
            } else {
                // Text and visibility are reset in every branch, so a row view that earlier showed
                // a deposit line does not keep it when it is bound to another item.
                plece.setText("");
                plece.setVisibility(View.GONE);
            }

        } else {
            goodsName.setText(item.getGoodsName());
            plece.setText("");
            plece.setVisibility(View.GONE);
        }

        // The quantity is prefixed with a multiplication sign, so a count of 3 shows as "×3".
        goodsNumber.setText("×" + item.getGoodsNum());

        if (goodsImg.getVisibility() == View.VISIBLE) {
            // The shop price is made a string by concatenation so ParseUtil.format can take it,
            // then placed into the price string resource.
            price.setText(mContext.getString(R.string.fx_goods_price, ParseUtil.format(item.getShopPrice() + "")));
        }
    }
}
