/*
 * Serializable record for one payment-history entry, with every field a String and only getters.
 * ApPayHis reads addTime, shopName, amount, photoUrl and payType to fill a row.
 */
package com.valbevik.zaoedian.market.ui.pay.bean;

import java.io.Serializable;

/**
 * 支付记录
 */
public class BePayHis implements Serializable {

    private String id;
    private String sourceType;
    private String orderSn;
    /**
     * Kept as text, and ApPayHis passes it through ParseUtil.format for display.
     */
    private String amount;
    /**
     * Must hold an integer string, because the adapter parses it and picks an icon for 0, 1 or 2.
     */
    private String payType;
    private String payStatus;
    private String shopName;
    private String photoUrl;
    private String transferStatus;
    /**
     * Passed to TimeUtil.timeFormat as it is.
     */
    private String addTime;
    private String orderType;

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getId() {
        return id;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

}
