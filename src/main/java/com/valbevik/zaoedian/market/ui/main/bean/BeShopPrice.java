/*
 * Per-shop checkout options: send price, pick-up or delivery choice, shop id, online-pay flag, and
 * delivery name, address and address id.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

import java.io.Serializable;

public class BeShopPrice implements Serializable {

    public String sendPrice;

    /* 1选择自取; 2:选择配送; */
    public int dispatchType;

    /* 店铺id */
    public String id;

    /* 0 不支持在线付款*/
    public String payFlag;

    public String deliveryName;
    public String deliveryAddress;
    public String addressId;
}
