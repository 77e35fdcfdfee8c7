/*
 * Fills each item_markets row from one BeMarkets entry. The picture is loaded by URL, with a
 * default drawable as the fallback. The name, address and formatted distance go into three text
 * views. CommonAdapter holds the shared list and handles row reuse, so this class only maps one
 * item onto one row.
 */
package com.valbevik.zaoedian.market.ui.bazaar.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApMarkets extends CommonAdapter<BeMarkets>{
    public ApMarkets(Context context, List<BeMarkets> datas) {
        super(context, datas, R.layout.item_markets);
    }

    @Override
    public void convert(ViewHolder holder, int position,BeMarkets item) {
        ImageView img = holder.getView(R.id.imageView);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvDistance = holder.getView(R.id.tv_distance);

        PicassoUtil.showNoneImage(mContext,item.getFileUrl(),img,R.drawable.ico_default_image);
        tvName.setText(item.getName());
        tvAddress.setText(item.getAddress());
        // getStrDistance is used here, so the row shows a value with an m or Km unit instead of
        // the bare number.
        tvDistance.setText(item.getStrDistance());


    }
}
