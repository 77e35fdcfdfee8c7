/*
 * Order list callbacks: a page with an int last-page flag, and the BaseOrder whose status changed
 * or which was deleted.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.order.bean.BaseOrder;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderList;
import java.util.List;

/**
 * 订单列表回调
 */
public interface OrderListView {
    void getOrderList(List<BeOrderList> list, int isLastPage);

    void updateOrderStatus(BaseOrder order);

    void deteleOrder(BaseOrder order);
}
