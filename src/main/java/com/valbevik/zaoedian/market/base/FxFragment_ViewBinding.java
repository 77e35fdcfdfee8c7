/*
 * Fills FxFragment's refresh layout, list and empty-text fields from the inflated view, and unbind
 * clears them again.
 */
package com.valbevik.zaoedian.market.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;

public class FxFragment_ViewBinding implements Unbinder {
    private FxFragment target;

    public FxFragment_ViewBinding(FxFragment target, View source) {
        this.target = target;

        // Optional lookups leave the field null instead of failing when the layout has no such
        // view.
        target.mRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.recycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvNull = Utils.findOptionalViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    public void unbind() {
        FxFragment target = this.target;
        // A second unbind throws, so each binding must be released exactly once, as onDestroyView
        // does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.recycler = null;
        target.tvNull = null;
    }
}
