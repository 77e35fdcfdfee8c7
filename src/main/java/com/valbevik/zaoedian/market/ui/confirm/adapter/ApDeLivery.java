/*
 * Fills each row of a delivery-option list with the option's name, phone and address, and marks
 * the row whose id matches the id given at construction with the chosen icon. Every other row gets
 * the unchosen icon.
 */
package com.valbevik.zaoedian.market.ui.confirm.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.confirm.bean.BeDelivery;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.util.List;

public class ApDeLivery extends CommonAdapter<BeDelivery> {

    /**
     * Id of the chosen delivery option, fixed at construction. convert compares it with each
     * item's id to pick the row's icon.
     */
    private String id;

    public ApDeLivery(Context context, List<BeDelivery> list, String id) {
        super(context, list, R.layout.item_deliery);
        this.id = id;
    }

    @Override
    public void convert(ViewHolder helper, int position, BeDelivery item) {

        ImageView imgSel = helper.getView(R.id.img_sel);
        TextView deliveryName = helper.getView(R.id.tv_deliveryName);
        TextView phone = helper.getView(R.id.tv_phone);
        TextView deliveryAddress = helper.getView(R.id.tv_deliveryAddress);

        deliveryName.setText(item.getDeliveryName());
        phone.setText(item.getPhone());
        deliveryAddress.setText(item.getDeliveryAddress());


        // Both branches set an icon, so a row always shows exactly one of the two states whatever
        // the view showed before.
        if (StringUtil.sameStr(id, item.getId())) {
            imgSel.setImageResource(R.drawable.ico_choose_yes);
        } else {
            imgSel.setImageResource(R.drawable.ico_choose);
        }
    }
}
