/*
 * Single callback delivering the loaded shop details as a BeShop.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;

/**
 * 店铺信息回调
 */
public interface ShopView {
    void shopInfo(BeShop shop);
}
