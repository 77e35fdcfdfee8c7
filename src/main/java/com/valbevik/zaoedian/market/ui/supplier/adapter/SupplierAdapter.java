/*
 * Binds each supplier record to one row of a list built from the item_supplier layout. The base
 * adapter supplies the context and the row holder, and onBindView fills the row's logo, shop name,
 * relation number and data text for the given position.
 */
package com.valbevik.zaoedian.market.ui.supplier.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.supplier.bean.BeSupplier;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class SupplierAdapter extends RecyclerAdapter<BeSupplier> {

    public SupplierAdapter(Context context, List<BeSupplier> mDatas) {
        super(context, mDatas, R.layout.item_supplier);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeSupplier model, int position) {
        ImageView img_pic = holder.getView(R.id.img_pic);
        TextView tv_comName = holder.getTextView(R.id.tv_comName);
        TextView tv_num = holder.getTextView(R.id.tv_num);
        TextView tv_data = holder.getTextView(R.id.tv_data);
        // Loads the logo URL into the row's image view, passing ico_default_image as the drawable
        // for when no logo image is shown.
        PicassoUtil.showNoneImage(context, model.getLogoUrl(), img_pic, R.drawable.ico_default_image);
        tv_comName.setText(model.getShopName());
        tv_num.setText(model.getRelationNum());
        tv_data.setText(model.getData());
    }
}
