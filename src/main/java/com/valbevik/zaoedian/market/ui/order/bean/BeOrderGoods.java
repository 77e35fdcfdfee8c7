/*
 * Serializable goods line of an order detail, with name, picture URL, quantity, price, unit, spec,
 * refund count, status and deposit all kept as strings.
 */
package com.valbevik.zaoedian.market.ui.order.bean;

import java.io.Serializable;

public class BeOrderGoods implements Serializable {
    private String id;
    private String goodsId;
    private String goodsName;
    /**
     * The quantity is shown after a × sign in the goods row.
     */
    private String nowGoodsNumber;
    private String nowGoodsPrice;
    private String photoUrl;
    private String refundNum;
    private String spec;
    private String unit;
    private String status;
    private String depositAmount;//押金

    /**
     * Raw string; ApOrderGoods parses it and treats values above zero as a deposit line.
     */
    public String getDepositAmount() {
        return depositAmount;
    }

    /**
     * Quantity and price are the only fields with setters; all other fields are exposed only
     * through getters.
     */
    public void setNowGoodsNumber(String nowGoodsNumber) {
        this.nowGoodsNumber = nowGoodsNumber;
    }

    public void setNowGoodsPrice(String nowGoodsPrice) {
        this.nowGoodsPrice = nowGoodsPrice;
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNowGoodsNumber() {
        return nowGoodsNumber;
    }

    public String getNowGoodsPrice() {
        return nowGoodsPrice;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }

    public String getStatus() {
        return status;
    }
}
