/*
 * Gathers one order's evaluation for saving: the reviewer, the shop service and delivery ratings,
 * the order and shop ids, and a per-product evaluation list. It implements Serializable. Only the
 * goods list can be read back, and the other fields are write-only.
 */
package com.valbevik.zaoedian.market.ui.evaluation.bean;

import java.io.Serializable;
import java.util.List;

public class BeEvalSave implements Serializable{


    /**评价人*/
    private String userId;
    /**店铺服务评价*/
    private String serviceLv;
    /**运送速度*/
    private String sendLv;
    /**订单id*/
    private String orderId;
    /**店铺id*/
    private String shopId;
    /**商品评价*/
    private List<BeEvaGoods> goodsList;


    public void setServiceLv(String serviceLv) {
        this.serviceLv = serviceLv;
    }

    public void setSendLv(String sendLv) {
        this.sendLv = sendLv;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setGoodsList(List<BeEvaGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Returns the stored list as is, which is null until setGoodsList has been called.
     */
    public List<BeEvaGoods> getGoodsList() {
        return goodsList;
    }
}
