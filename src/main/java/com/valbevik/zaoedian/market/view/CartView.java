package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import java.util.List;

/**
 * 购物车回调: refreshCart gets the stores with their goods, setSuccess the store count (0 when empty).
 */
public interface CartView {
    void refreshCart(List<BeStore> stores);

    void setSuccess(int code);

    void deleteSuccess();

    void jumpConfirmOrder();
}
