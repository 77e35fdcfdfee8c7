/*
 * Binds a list of sub-shops, each row showing a logo, shop name, contact and address, with a
 * selection icon shown only in selectable modes. The mode comes from a type fixed at construction.
 */
package com.valbevik.zaoedian.market.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApSubShop extends RecyclerAdapter<BeSubShop> {
    /**
     * True when the constructor's type is 1 or 2; any other type hides the selection icon on every
     * row.
     */
    private boolean isShowSel;//1,2  显示

    public ApSubShop(Context context, List<BeSubShop> datas, int type) {
        super(context, datas, R.layout.item_sub_shop);
        isShowSel = type == 1 || type == 2;
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeSubShop data, int position) {
        ImageView imgSel = holder.getView(R.id.img_sel);
        ImageView imgPic = holder.getView(R.id.img_pic);
        TextView tvComName = holder.getTextView(R.id.tv_comName);
        TextView tvContacts = holder.getTextView(R.id.tv_contacts);
        TextView tvSite = holder.getTextView(R.id.tv_site);

        imgSel.setVisibility(isShowSel ? View.VISIBLE : View.GONE);
        // The selected or unselected drawable is chosen from the item's isSel flag; in other modes
        // the icon stays hidden and its image is left untouched.
        if (isShowSel)//select
            imgSel.setImageResource(data.isSel() ? R.drawable.ico_choose_yes : R.drawable.ico_choose);

        // A null or failing logo URL falls back to the default image through the image helper.
        PicassoUtil.showNoneImage(context, data.getLogoUrl(), imgPic, R.drawable.ico_default_image);
        tvContacts.setText(data.getContacts());
        tvComName.setText(data.getShopName());
        tvSite.setText(data.getAddressName());

    }
}
