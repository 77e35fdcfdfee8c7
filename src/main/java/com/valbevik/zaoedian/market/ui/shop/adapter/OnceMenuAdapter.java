/*
 * Renders the first-level category column of a shop, highlighting the one row whose index matches
 * the selected position. Rows are rebuilt on every getView call.
 */
package com.valbevik.zaoedian.market.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.shop.bean.BeCate;

import java.util.List;

/**
 * 商铺左分类
 */
public class OnceMenuAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Index of the highlighted row; -1 means no row is selected.
     */
    public int oneSelectImte = -1;
    public int tempTowSelectItem;
    private List<BeCate> mDatas;

    public OnceMenuAdapter(Context context, List<BeCate> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    /**
     * Changing the first-level selection also resets tempTowSelectItem to 0.
     */
    public void setOneSelectImte(int oneSelectItem) {
        this.oneSelectImte = oneSelectItem;
        this.tempTowSelectItem = 0;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvTwoMenuTitle;
        // A new holder is inflated for every call and convertView is not reused.
        ViewHolder holder = new ViewHolder(mContext, R.layout.item_second_menu_item);
        BeCate data = mDatas.get(position);
        tvTwoMenuTitle = (TextView) holder.getView(R.id.second_menu_text);
        // A null entry is drawn like an unselected row but with no text set.
        if (data == null) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.fx_integal_gray));
            holder.setVisibility(R.id.line, View.GONE);
            tvTwoMenuTitle.setTextColor(mContext.getResources().getColor(R.color.fx_gray_light));
        } else {
            tvTwoMenuTitle.setText(data.getName());
            // With oneSelectImte at 2, only row 2 gets the white background, the visible line and
            // the app colour text; every other row gets the gray style.
            if (oneSelectImte == position) {//选中
                holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.fx_white));
                holder.setVisibility(R.id.line, View.VISIBLE);
                tvTwoMenuTitle.setTextColor(mContext.getResources().getColor(R.color.fx_app_bg));
            } else {//未选中
                holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.fx_integal_gray));
                holder.setVisibility(R.id.line, View.GONE);
                tvTwoMenuTitle.setTextColor(mContext.getResources().getColor(R.color.fx_gray_light));
            }
        }
        return holder.getConvertView();
    }
}
