/*
 * Binds each BeOffical entry to the item_collcetion row layout. Each row shows the shop's logo as
 * a round image with a default placeholder, the shop name, and a type icon chosen from attType.
 */
package com.valbevik.zaoedian.market.ui.collcetion.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApCollcet extends CommonAdapter<BeOffical> {
    public ApCollcet(Context mContext, List<BeOffical> mData, int... layoutViewId) {
        super(mContext, mData, R.layout.item_collcetion);
    }
    @Override
    public void convert(ViewHolder viewHolder, int p, final BeOffical officals) {
        ImageView img=viewHolder.getView(R.id.store_img);
        TextView name=viewHolder.getView(R.id.store_name);
        ImageView lable=viewHolder.getView(R.id.lable_view);
        // Only the exact string "1" selects the market icon. Any other attType, including null,
        // falls through to the store icon, because "1".equals(null) returns false instead of
        // throwing.
        if("1".equals(officals.getAttType())){
            lable.setImageResource(R.drawable.ico_tab_market);
        }else{
            lable.setImageResource(R.drawable.ico_tab_store);
        }
        PicassoUtil.showRoundImage(mContext,officals.getLogoUrl(),img,R.drawable.ico_default_image_roun);
        name.setText(officals.getShopName());
    }
}
