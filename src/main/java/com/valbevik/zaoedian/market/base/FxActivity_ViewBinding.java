/*
 * ButterKnife binding that fills FxActivity's shared layout fields from the window's decor view or
 * a given root. Every lookup is optional, so a layout without, say, a toolbar leaves that field
 * null, which is why FxActivity checks these fields before use. unbind nulls all six fields.
 */
package com.valbevik.zaoedian.market.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;

public class FxActivity_ViewBinding implements Unbinder {
  private FxActivity target;

  public FxActivity_ViewBinding(FxActivity target) {
    // Without an explicit root, views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FxActivity_ViewBinding(FxActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.recycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNull = Utils.findOptionalViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.tool_title, "field 'titleView'", TextView.class);
    target.toolLeft = Utils.findOptionalViewAsType(source, R.id.tool_left, "field 'toolLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    FxActivity target = this.target;
    // Calling unbind twice throws; the target is cleared first so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.recycler = null;
    target.tvNull = null;
    target.toolbar = null;
    target.titleView = null;
    target.toolLeft = null;
  }
}
