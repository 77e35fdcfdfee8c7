package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApBazaarClassify extends RecyclerAdapter<BeBazaarClassify> {


    public ApBazaarClassify(Context context, List<BeBazaarClassify> beans) {
        super(context, beans, R.layout.item_bazaar_classify);
    }

    @Override
    public void onBindView(RecyclerHolder viewHolder, BeBazaarClassify bean, int position) {
        viewHolder.itemView.setTag(R.id.id_object, bean);
        ImageView imHead = viewHolder.getView(R.id.img_head_portrait);
        TextView tvName = viewHolder.getView(R.id.tv_shop_name);
        PicassoUtil.showRoundImage(context, bean.getPhotoUrl(), imHead, R.drawable.ico_default_image);
        tvName.setText(bean.getName());
    }
}
