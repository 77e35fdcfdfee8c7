/*
 * Binds one payment-history record to one list row: the add time goes through TimeUtil, the amount
 * through ParseUtil into a price string, the shop photo loads as a rounded image, and the numeric
 * pay type picks a payment-method icon.
 */
package com.valbevik.zaoedian.market.ui.pay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.pay.bean.BePayHis;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 支付记录
 */
public class ApPayHis extends CommonAdapter<BePayHis> {


    public ApPayHis(Context context, List<BePayHis> data) {
        // Every row inflates item_pay_his_item, so each view id used in convert must exist in that
        // layout.
        super(context, data, R.layout.item_pay_his_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, BePayHis item) {
        viewHolder.setText(R.id.pay_time, TimeUtil.timeFormat(item.getAddTime()));
        viewHolder.setText(R.id.store_name, item.getShopName());
        viewHolder.setText(R.id.pay_money, mContext.getString(R.string.fx_goods_price, ParseUtil.format(item.getAmount())));
        ImageView img = viewHolder.getView(R.id.store_icon);
        PicassoUtil.showRoundImage(mContext, item.getPhotoUrl(), img, R.drawable.ico_default_image_roun);
        ImageView payImag = viewHolder.getView(R.id.pay_img);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric pay type, and
        // any value other than 0, 1 or 2 leaves pay_img unchanged.
        int type = Integer.parseInt(item.getPayType());
        if (type == 1) {
            payImag.setImageResource(R.drawable.ico_zfb);
        } else if (type == 2) {
            payImag.setImageResource(R.drawable.ico_wx);
        } else if (type == 0) {
            payImag.setImageResource(R.drawable.ico_yl);
        }

    }
}
