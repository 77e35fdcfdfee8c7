/*
 * Delivers an order's details, and a message after its status is changed.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.order.bean.BeOrderDetail;

/**
 * 订单详情回调
 */
public interface OrderDetailView {
    void getOrderInfo(BeOrderDetail detail);

    void updateOrderStatus(String msg);
}
