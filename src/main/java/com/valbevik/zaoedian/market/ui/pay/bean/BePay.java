/*
 * Payment data for one combined payment, with an id, order number, total, postage, type, image
 * URL, store identity and flags. One constructor fills the payment fields and the other fills only
 * the store header, leaving the amounts at 0.
 */
package com.valbevik.zaoedian.market.ui.pay.bean;

import com.valbevik.zaoedian.market.base.bean.BaseModel;

/**
 * 合并支付数据
 */
public class BePay extends BaseModel {

    private String id;
    private double sumMoney;
    private String fxType;
    private String headUrl;
    private String sn;
    /**
     * Starts false and changes only through setIsSysPay.
     */
    private boolean isSysPay = false;//是否系统支付密码
    /**
     * Set only by the payment constructor, since there is no setter for it.
     */
    private double totalSendPrice;//邮费
    /**
     * Kept apart from totalSendPrice and changed only through its own setter.
     */
    private double shippingFee;//原邮费
    private String storeName;//店铺名称
    private String shopId;//店铺id
    /**
     * Written by setIsCancle, with no getter here.
     */
    private boolean isCancle;


    public BePay() {

    }

    /**
     * The headUrl varargs may be empty; only the first element is kept.
     */
    public BePay(String id, String sn, double totalSendPrice, double sumMoney, String fxType, String... headUrl) {
        this.id = id;
        try {
            // With no URL argument, the index throws and the catch stores "", so headUrl is never
            // null after this constructor (for example, new BePay("1", "sn", 0, 10.5, "t") gives
            // headUrl "").
            this.headUrl = headUrl[0];
        } catch (Exception e) {
            this.headUrl = "";
        }
        this.sn = sn;
        this.totalSendPrice = totalSendPrice;
        this.sumMoney = sumMoney;
        this.fxType = fxType;
    }

    /**
     * Leaves id, sn and fxType null and every amount at 0.
     */
    public BePay(String headUrl, String storeName, String shopId) {
        this.headUrl = headUrl;
        this.storeName = storeName;
        this.shopId = shopId;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean isSysPay() {
        return isSysPay;
    }

    public void setIsSysPay(boolean isSysPay) {
        this.isSysPay = isSysPay;
    }

    public double getTotalSendPrice() {
        return totalSendPrice;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setIsCancle(boolean isCancle) {
        this.isCancle = isCancle;
    }

    public String getFxType() {
        return fxType;
    }
}
