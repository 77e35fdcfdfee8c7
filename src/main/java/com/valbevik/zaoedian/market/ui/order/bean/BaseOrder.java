/*
 * Serializable base for order records that holds the fields shared by the list and detail views as
 * strings and parses numbers only when they are read.
 */
package com.valbevik.zaoedian.market.ui.order.bean;

import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.io.Serializable;

//订单基类
public class BaseOrder implements Serializable {
    public String id;
    public String orderSn;
    private String userId;
    public String orderAmount;
    public String companyId;
    public String orderPaySn;
    public String shippingFee;
    private String shopId;
    public String shopName;
    public String showMoneyFlag;//是否显示价格：0否、1是
    public String speedFlag;//是否加急  0否 1是
    private String orderStatus;
    private String eraseReason;
    private String eraseAmount;
    private String customerType;


    public String getEraseAmount() {
        return eraseAmount;
    }

    public String getEraseReason() {
        return eraseReason;
    }

    public void setSpeedFlag(String speedFlag) {
        this.speedFlag = speedFlag;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * An empty type returns -1; otherwise the string goes through ParseUtil.parseInt.
     */
    public Integer getCustomerType() {
        if (StringUtil.isEmpty(customerType)) {
            return -1;
        } else {
            return ParseUtil.parseInt(customerType);
        }
    }

    /**
     * Amounts are parsed with parseMoney here; BeOrderList overrides this getter and the shipping
     * fee getter to use parseDouble instead.
     */
    public double getOrderAmount() {
        return ParseUtil.parseMoney(orderAmount);
    }

    public String getUserId() {
        return userId;
    }

    public String getSpeedFlag() {
        return speedFlag;
    }


    public String getCompanyId() {
        return companyId;
    }

    public double getShippingFee() {
        return ParseUtil.parseMoney(shippingFee);
    }

    /**
     * Codes 0 to 9 are the ones the status-name switches in the subclasses recognise.
     */
    public Integer getOrderStatus() {
        return ParseUtil.parseInt(orderStatus);
    }

    public String getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * Toggles the rush flag: "0" becomes "1", while "1", null or any other value becomes "0".
     */
    public void updateSpeedFlag() {
        if ("0".equals(speedFlag)) {
            speedFlag = "1";
        } else {
            speedFlag = "0";
        }
    }

    public String getShopId() {
        return shopId;
    }
}
