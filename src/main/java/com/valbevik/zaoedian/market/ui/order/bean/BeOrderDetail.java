/*
 * Order detail record that adds buyer, address, payment, delivery, self-pickup and deposit fields,
 * the goods lines and the action history to the shared order base. Two derived methods turn the
 * numeric status and the pay type into display text. getOrderStatusName builds an HTML string that
 * embeds the result of getPayId.
 */
package com.valbevik.zaoedian.market.ui.order.bean;

import com.valbevik.zaoedian.market.util.StringUtil;

import java.util.List;

/**
 * 订单详情返回
 */

public class BeOrderDetail extends BaseOrder {
    private String addTime;
    private String avator;
    private String nickName;
    private String mobile;
    private String address;
    private String telphone;
    private String postscript;
    private String goodsAmount;
    private String dispatchType;
    private String shippingStatus;
    private String payType;
    private String payStatus;
    private String bestTime;
    private String customerId;
    private String customerName;
    private String customerHxId;
    private String discount;
    /**
     * Deposit is kept as a raw string here; callers parse it.
     */
    private String depositAmount;
    private String selfDeliveryId;
    private String selfDeliveryName;
    private String selfDeliveryPhone;
    private String selfDeliveryUserName;
    private String selfDeliveryContactsUserPhone;
    private String hxId;
    /**
     * Goods lines are full BeOrderGoods objects here, unlike the list record, which keeps only
     * image URL strings.
     */
    private List<BeOrderGoods> goodsList;
    /**
     * Action history entries, each with its text, time and current-step marker.
     */
    private List<BeAction> action;

    public String getSelfDeliveryId() {
        return selfDeliveryId;
    }

    public String getSelfDeliveryName() {
        return selfDeliveryName;
    }

    public String getSelfDeliveryPhone() {
        return selfDeliveryPhone;
    }

    public String getSelfDeliveryUserName() {
        return selfDeliveryUserName;
    }

    public String getSelfDeliveryContactsUserPhone() {
        return selfDeliveryContactsUserPhone;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getBestTime() {
        return bestTime;
    }

    public List<BeAction> getAction() {
        return action;
    }

    public String getHxId() {
        return hxId;
    }

    public String getNickName() {
        return nickName;
    }

    public List<BeOrderGoods> getGoodsList() {
        return goodsList;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerHxId() {
        return customerHxId;
    }

    public String getDiscount() {
        return discount;
    }


    public String getGoodsAmount() {
        return goodsAmount;
    }


    public String getMobile() {
        return mobile;
    }

    @Override
    public String getOrderSn() {
        return orderSn;
    }

    public String getPayStatus() {
        return payStatus;
    }


    public String getShippingStatus() {
        return shippingStatus;
    }


    @Override
    public String getSpeedFlag() {
        return speedFlag;
    }

    public String getAddress() {
        return address;
    }

    public String getPostscript() {
        return postscript;
    }

    /**
     * Builds HTML markup. Statuses 1, 2, 3, 5, 7, 8 and 9 add a grey second line with the payment
     * name, statuses 0, 4 and 6 show only the large title, and any other code returns plain 订单详情.
     * For example, status 2 with pay type "1" yields <big>待买家收货</big><br><font
     * color='#999999'>微信支付</font>.
     */
    public String getOrderStatusName() {
        // Every branch, including default, assigns str, so the initial empty string is never
        // returned.
        String str = "";
        switch (getOrderStatus()) {
            case 0:
                str = "<big>待确认</big>";
                break;
            case 1:
                str = "<big>待配货</big>" + "<br><font color='#999999'>" + getPayId() +"</font>";
                break;
            case 2:
                str = "<big>待买家收货</big>" + "<br><font color='#999999'>" + getPayId() +"</font>";
                break;
            case 3:
                str = "<big>待买家评价</big>" + "<br><font color='#999999'>" + getPayId() +"</font>";
                break;
            case 4:
                str = "<big>订单已经被取消</big>";
                break;
            case 5:
                str = "<big>交易已成功</big>" + "<br><font color='#999999'>" + getPayId() +"</font>";
                break;
            case 6:
                str = "<big>买家未付款</big>";
                break;
            case 7:
                str = "<big>退款中</big>" + "<br><font color='#999999'>" + getPayId() +"</font>";
                break;
            case 8:
                str = "<big>已退款</big>" + "<br><font color='#999999'>" + getPayId() +"</font>";
                break;
            case 9:
                str = "<big>已配货待发货</big>" + "<br><font color='#999999'>" + getPayId() +"</font>";
                break;
            default:
                str = "订单详情";
                break;
        }
        return str;
    }

    /**
     * Maps pay type codes "0" to "4" to a payment name. Any other code returns an empty string,
     * which leaves an empty grey line in getOrderStatusName.
     */
    public String getPayId(){
        if(StringUtil.sameStr("0", payType)){
            return "货到付款";
        }
        if(StringUtil.sameStr("1", payType)){
            return "微信支付";
        }
        if(StringUtil.sameStr("2", payType)){
            return "支付宝支付";
        }
        if(StringUtil.sameStr("3", payType)){
            return "银联支付";
        }
        if(StringUtil.sameStr("4", payType)){
            return "支付";
        }

        return "";
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAvator() {
        return avator;
    }

    public String getShopName() {
        return shopName;
    }


}
