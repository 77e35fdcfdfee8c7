/*
 * Binds a caller-owned list to a RecyclerView: onCreateViewHolder inflates layoutIds[viewType],
 * and onBindViewHolder tags the row with its position, attaches the shared click and long-click
 * listeners and passes the item to the subclass's onBindView. Subclasses with several layouts
 * override getItemViewType to return an index into layoutIds.
 */
package com.valbevik.zaoedian.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemLongClick;

import java.util.List;

/**
 * RecyclerView 通用适配器
 * 列表由调用方持有（clear + addAll 后 notifyDataSetChanged）。
 * 多布局时 getItemViewType 返回 layoutIds 的下标。
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context context;
    private List<T> list;
    private int[] layoutIds;
    /**
     * One listener instance is shared by every row; it tells rows apart by the position tag
     * written in onBindViewHolder.
     */
    protected View.OnClickListener onItemClick;//item 点击
    private View.OnLongClickListener onItemLongClick;//item 长按

    public RecyclerAdapter(Context context, List<T> list, int... layoutIds) {
        this.context = context;
        this.list = list;
        this.layoutIds = layoutIds;
    }

    public void setOnItemClick(OnRecyclerOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemLongClick(OnRecyclerOnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutIds[viewType], parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // OnRecyclerOnItemClick 读取 recycler_item_tag 上的位置
        holder.itemView.setTag(R.id.recycler_item_tag, position);
        // A listener set after rows were bound reaches them only when they are bound again.
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(onItemClick);
        }
        if (onItemLongClick != null) {
            holder.itemView.setOnLongClickListener(onItemLongClick);
        }
        onBindView(holder, getItem(position), position);
    }

    public abstract void onBindView(RecyclerHolder holder, T item, int position);

    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With the default of 0, only layoutIds[0] is ever inflated.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItem for a position in it.
        return list == null ? 0 : list.size();
    }
}
