/*
 * Flattens sections into one adapter list where each section contributes its header followed by
 * its rows. It maps flat positions back to a (section, row) pair by walking the section counts
 * from the start. Subclasses supply counts and views per section, and the final BaseAdapter
 * methods route through the mapping; a header gets getItem null and its section index as id.
 */
package com.valbevik.zaoedian.market.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的 Adapter: 每组一个组头再跟该组的行. 扁平位置与 (section, position) 互相换算,
 * 组头 view type 为 0, 行为 1. 供 PinnedHeaderListView 使用
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        return inSection < 0 ? null : getItem(section, inSection);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        return inSection < 0 ? section : getItemId(section, inSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        if (inSection < 0) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, inSection, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Section holding the flat position. A position past the end gives the last section, or -1
     * when there are no sections.
     */
    public int getSectionForPosition(int position) {
        // Any position outside 0..getCount()-1, negative ones included, falls through the loop and
        // gets the last section.
        int start = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return sections - 1;
    }

    /**
     * Row index inside its section, or -1 for the section header itself.
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                // Position 4 in the example above lies in section 1, which starts at 3, so it maps
                // to row 4 - 3 - 1 = 0; the header at 3 maps to -1.
                return position - start - 1;
            }
            start = end;
        }
        // Out-of-range positions give -1, so isSectionHeader reports them as headers.
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) < 0;
    }
}
