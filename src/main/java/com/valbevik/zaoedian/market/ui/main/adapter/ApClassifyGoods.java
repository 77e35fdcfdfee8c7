/*
 * Binds each second-level category entry to an item_classify_goods row, setting its name and
 * loading its picture URL into the image view. It also stores the entity on the row so that a
 * click listener can read it back.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.main.bean.classify.BeFirstClassify;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 功能描述：二级分类商品列表
 */
public class ApClassifyGoods extends RecyclerAdapter<BeFirstClassify> {

    public ApClassifyGoods(Context context, List<BeFirstClassify> list) {
        super(context, list, R.layout.item_classify_goods);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeFirstClassify entity, int position) {
        // The entity goes under R.id.id_object on the row view. The listener in
        // SecondClassifyAdapter casts this tag back to BeFirstClassify to get the category id, so
        // both classes must use the same key and type.
        holder.itemView.setTag(R.id.id_object, entity);
        TextView tv = holder.getTextView(R.id.tv);
        ImageView img = holder.getView(R.id.img_goods);

        tv.setText(entity.getName());
        PicassoUtil.showNoneImage(context, entity.getPicUrl(), img, R.drawable.ico_default_image);
    }
}
