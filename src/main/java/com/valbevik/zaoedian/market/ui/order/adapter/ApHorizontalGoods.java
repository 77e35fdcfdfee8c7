/*
 * Adapter that lays out one order's goods image URLs as a strip of rounded thumbnails, padded so
 * that a short order still fills three cells.
 */
package com.valbevik.zaoedian.market.ui.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderList;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApHorizontalGoods extends CommonAdapter<String> {
    private BeOrderList obj;
    private String orderId;

    public ApHorizontalGoods(Context mContext, List<String> mDatas, BeOrderList obj) {
        super(mContext, mDatas, R.layout.item_goods_horizontal);
        orderId = obj.getId();
        this.obj = obj;
    }

    @Override
    public int getCount() {
        // Pads to a minimum of three cells: one URL gives 1 + (3 - 1) = 3 cells, while five URLs
        // give 5.
        if (mDatas.size() < 3) {
            return mDatas.size() + (3 - mDatas.size());
        }
        return mDatas.size();
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
        ImageView imageView = holder.getView(R.id.goods_img);
        // A null URL shows the ico_touming drawable instead of starting an image load.
        if (item != null) {
            PicassoUtil.showFilletImage(mContext, item, imageView, R.drawable.ico_default_image);
        } else {
            imageView.setImageResource(R.drawable.ico_touming);
        }
    }
}
