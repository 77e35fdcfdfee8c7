/*
 * A page of BeShopPrice entries for one cart shop, plus its online-pay and address-input flags.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

import com.valbevik.zaoedian.market.base.bean.BaseList;

public class BeCartShop extends BaseList<BeShopPrice> {

    /* 是否支持在线支付：1 数据库存的是1支持 0不支持 */
    public String isOnlinePay;
    /* 是否需要填写收货信息：1是需要，0不需要 */
    public int needInputAddress;

}
