/*
 * Callbacks for cart quantity edits and clearing the whole cart.
 */
package com.valbevik.zaoedian.market.custom.cart;

public interface GoodsOperateInterface {
    void countEditCallback(String goods, String cartId, String num, String gFlag);
    void clearAllGoods();
}
