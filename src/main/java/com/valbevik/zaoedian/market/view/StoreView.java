/*
 * Delivers one page of a shop's goods with an int last-page flag.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import java.util.List;

/**
 * 店铺商品列表回调
 */
public interface StoreView {
    void refreshGoodsList(List<BeGoods> list, int isLastPage);
}
