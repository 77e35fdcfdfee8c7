/*
 * Binds BeMarketsShop entries to item_bazaar_shop rows. It copies the shop name, main business,
 * name-and-phone text, collect count and view count into text views, then loads the logo URL into
 * the image view.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarketsShop;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 功能描述：市场店铺列表
 */
public class BazaarAdapter extends RecyclerAdapter<BeMarketsShop> {

    public BazaarAdapter(Context context, List<BeMarketsShop> list) {
        super(context, list, R.layout.item_bazaar_shop);
    }

    /**
     * Every text view is set on each bind, so a recycled row shows only the current shop's values
     * in those fields.
     */
    @Override
    public void onBindView(RecyclerHolder holder, BeMarketsShop entity, int position) {
        ImageView imgPic = holder.getView(R.id.img_pic);
        TextView tvShopName = holder.getTextView(R.id.tv_shopName);
        TextView tvTheMain = holder.getTextView(R.id.tv_theMain);
        TextView tvNameAndTel = holder.getTextView(R.id.tv_nameAndTel);
        TextView tvCollectCount = holder.getTextView(R.id.tv_collectCount);
        TextView tvViewNum = holder.getTextView(R.id.tv_viewNum);

        tvShopName.setText(entity.getShopName());
        tvTheMain.setText(entity.getTheMain());
        tvNameAndTel.setText(entity.getNameAndTel());
        tvCollectCount.setText(entity.getCollectCount());
        tvViewNum.setText(entity.getViewNum());

        PicassoUtil.showNoneImage(context, entity.getLogoUrl(), imgPic, R.drawable.ico_default_image);
    }
}
