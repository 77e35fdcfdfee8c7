/*
 * Lists the shops available for selection, one name per item_textview row. The row whose id
 * matches AppInfo.selShopId is colored fx_app_bg, and every other row col_3b.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.util.List;

/**
 * 功能描述：选择店铺列表
 */
public class ShopListAdapter extends RecyclerAdapter<BeSubShop> {

    public ShopListAdapter(Context context, List<BeSubShop> list) {
        super(context, list, R.layout.item_textview);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeSubShop entity, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(entity.getShopName());
        // Both branches set the color because rows are reused; a recycled row would otherwise keep
        // a stale highlight. A change to AppInfo.selShopId shows only once rows are rebound.
        if (StringUtil.sameStr(AppInfo.selShopId, entity.getId())) {
            tv.setTextColor(context.getResources().getColor(R.color.fx_app_bg));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.col_3b));
        }
    }
}
