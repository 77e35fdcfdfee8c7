/*
 * Called by MaterialRefreshLayout on release past the trigger; it ignores pulls until the matching
 * finish method is called.
 */
package com.valbevik.zaoedian.market.refresh;

/**
 * 下拉刷新 / 上拉加载 回调
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public abstract void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
