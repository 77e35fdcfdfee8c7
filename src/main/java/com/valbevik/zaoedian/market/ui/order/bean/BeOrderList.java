/*
 * Order list record that adds the summary fields one card needs, such as time, goods count, status
 * label, deposit and the thumbnail URL list, and normalises some of them when they are read.
 */
package com.valbevik.zaoedian.market.ui.order.bean;

import com.valbevik.zaoedian.market.util.ParseUtil;

import java.util.List;

public class BeOrderList extends BaseOrder {
    private String depositAmount;
    private String addTime;
    private String discount;
    private String telePhone;
    private String customerName;
    private String consignee;
    private String statusName;
    private String invoiceNo;
    private String goodsCount;
    private String spec;
    private String shoppingFee;
    /**
     * Image URL strings passed straight to ApHorizontalGoods for the thumbnail strip.
     */
    private List<String> goodsList;


    public String getDepositAmount() {
        return depositAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<String> getGoodsList() {
        return goodsList;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    /**
     * A null time becomes an empty string before formatting.
     */
    public String getAddTime() {
        return addTime == null ? "" : addTime;
    }

    /**
     * A null or empty count reads as "0", so the total line still gets a count string.
     */
    public String getGoodsSize() {
        return (goodsCount == null || "".equals(goodsCount)) ? "0" : goodsCount;
    }

    public String getConsignee() {
        return consignee;
    }

    /**
     * Null and empty invoice numbers both come back as an empty string.
     */
    public String getInvoiceNo() {
        return invoiceNo == null || "".equals(invoiceNo) ? "" : invoiceNo;
    }

    public String getTelePhone() {
        return telePhone;
    }

    @Override
    public String getOrderSn() {
        return orderSn;
    }

    @Override
    public double getOrderAmount() {
        // Uses parseDouble instead of the base parseMoney, and the shipping fee getter below first
        // maps null to an empty string.
        return ParseUtil.parseDouble(orderAmount);
    }

    @Override
    public double getShippingFee() {
        return ParseUtil.parseDouble(shippingFee == null ? "" : shippingFee);
    }

    //状态
    public String getStatusName() {
        // Codes 0 to 9 map to short labels; with no default branch, any other code returns an
        // empty label.
        String name = "";
        switch (getOrderStatus()) {
            case 0:
                name = "待确认";
                break;
            case 1:
                name = "待配货";
                break;
            case 2:
                name = "待收货";
                break;
            case 3:
                name = "待评价";
                break;
            case 4:
                name = "已取消";
                break;
            case 5:
                name = "已完成";
                break;
            case 6:
                name = "待支付";
                break;
            case 7:
                name = "退款中";
                break;
            case 8:
                name = "已退款";
                break;
            case 9:
                name = "待发货";
                break;
        }
        return name;
    }


    @Override
    public String getCompanyId() {
        return companyId;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Reads shoppingFee, a field separate from the shippingFee behind getShippingFee.
     */
    public String getShoppingFee() {
        return shoppingFee;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSpec() {
        return spec;
    }
}
