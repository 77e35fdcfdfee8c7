/*
 * Backs a ListView from a caller-owned list, inflating one of several layouts chosen for the whole
 * list at a time and leaving row binding to convert. getView asks ViewHolder.getHolder for a
 * holder built from the current layout, then passes it, the position and the item to the subclass.
 */
package com.valbevik.zaoedian.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valbevik.zaoedian.market.base.ViewHolder;

import java.util.List;

/**
 * ListView 通用适配器
 * 多个布局时用 setItemSelect 选择当前使用的布局（layoutIds 的下标），
 * 每个布局算一种 view type，ListView 只会把同一布局的 convertView 交回来复用。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Held by reference, so a caller that edits this list must call notifyDataSetChanged itself.
     */
    protected List<T> mDatas;
    private int[] layoutIds;
    private int itemSelect;//当前布局下标

    public CommonAdapter(Context context, List<T> datas, int... layoutIds) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutIds = layoutIds;
    }

    /**
     * 选择使用的布局
     */
    public void setItemSelect(int index) {
        // Must stay between 0 and layoutIds.length - 1, or layoutIds[itemSelect] in getView
        // throws.
        this.itemSelect = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * getCount 被重写成大于列表长度时（如 ApHorizontalGoods 补足三格），多出的位置返回 null
     */
    @Override
    public T getItem(int position) {
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so after a layout switch ListView stops handing back
        // rows of the old layout.
        return itemSelect;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(mContext, convertView, parent, layoutIds[itemSelect], position);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, int position, T item);
}
