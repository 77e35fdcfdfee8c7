/*
 * Callback that receives a list of delivery options wrapped in BaseList.
 */
package com.valbevik.zaoedian.market.ui.confirm.view;

import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.ui.confirm.bean.BeDelivery;

public interface DeliveryView {

    void getDeliveryList(BaseList<BeDelivery> entityList);
}
