/*
 * Inflates a ListView row layout, stores itself in the row's tag and caches child lookups.
 * getHolder hands that holder back when ListView recycles a row built from the same layout. The
 * static get gives the same caching to views that have no holder, by keeping a SparseArray in the
 * view's own tag.
 */
package com.valbevik.zaoedian.market.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView 通用 ViewHolder：缓存 convertView 的子 View
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final int layoutId;

    public ViewHolder(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.layoutId = layoutId;
        // attachToRoot is false: parent only supplies layout params, and ListView adds the row
        // itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // getHolder finds the holder again through this tag.
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 的 holder；convertView 为空或是别的布局时新建（parent 可为 null）
     */
    public static ViewHolder getHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // A row inflated from another layout has different children, so it is not reused and a
            // new holder is built instead.
            if (holder.layoutId == layoutId) {
                return holder;
            }
        }
        return new ViewHolder(context, parent, layoutId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            // A miss also stores null, so that id is searched again on the next call.
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // The view found for viewId must be a TextView.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * 在 view 的 tag 中缓存子 View（view 的 tag 不能另作它用）
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
