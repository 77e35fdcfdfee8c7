/*
 * Single callback delivering the order counts for the personal page.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.main.bean.BeOrderNum;

/**
 * 我的: 订单数量回调
 */
public interface MineView {
    void succees(BeOrderNum num);
}
