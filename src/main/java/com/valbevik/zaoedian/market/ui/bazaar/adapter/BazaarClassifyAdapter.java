/*
 * Binds category rows for a list in which position 0 is a catch-all entry and one row carries a
 * selection mark. At position 0 the bound item is ignored and the icon and label are fixed. Every
 * other row loads a rounded picture and the item's name.
 */
package com.valbevik.zaoedian.market.ui.bazaar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class BazaarClassifyAdapter extends RecyclerAdapter<BeBazaarClassify> {

    /**
     * Index of the marked row. It starts at 0, so the catch-all row is marked until setSelItem
     * changes it.
     */
    private int selItem;

    /**
     * Does not redraw anything itself; the new mark appears only after the adapter refreshes, as
     * SelBazaarDialog.show does.
     */
    public void setSelItem(int selItem) {
        this.selItem = selItem;
    }

    public BazaarClassifyAdapter(Context context, List<BeBazaarClassify> datas) {
        super(context, datas, R.layout.item_bazaar_dialog);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeBazaarClassify item, int position) {
        ImageView img = holder.getImageView(R.id.img_pic);
        TextView tvName = holder.getTextView(R.id.tv_classifyName);
        ImageView imgSel = holder.getImageView(R.id.img_isSel);

        if (position == 0) {
            img.setImageResource(R.drawable.icon_qbfenlei);
            tvName.setText("全部");
        } else {
            PicassoUtil.showRoundImage(context, item.getPhotoUrl(), img,R.drawable.ico_default_image);
            tvName.setText(item.getName());
        }
        imgSel.setVisibility(position == selItem ? View.VISIBLE : View.GONE);

    }

}
