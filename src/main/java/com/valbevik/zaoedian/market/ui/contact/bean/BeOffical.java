/*
 * Followed shop or market record in which every field is a string. Two getters normalise values
 * for display: the sales count becomes a whole number, and a missing attention type counts as a
 * merchant.
 */
package com.valbevik.zaoedian.market.ui.contact.bean;

import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.io.Serializable;

public class BeOffical implements Serializable {
    private String id;
    private String shopName;
    private String shopId;
    private String contactPerson;
    private String address;
    private String logoUrl;
    private String headPic;
    private String serviceScore;
    private String distance;
    private String attentionId;
    private String salesNum;
    private String businessFlag;
    private String flag;
    /**
     * 0代表商家 1代表市场
     */
    private String attType;
    /**
     * 是否显示价格 means "whether to show the price".
     */
    private String showMoneyFlag;//是否显示价格

    public String getShowMoneyFlag() {
        return showMoneyFlag;
    }

    public String getBusinessFlag() {
        return businessFlag;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSalesNum() {
        // Parses the value as a double and truncates toward zero, so "12.7" is shown as "12".
        return String.valueOf((int) ParseUtil.parseDouble(salesNum));
    }

    /**
     * Returned raw; ApOffical parses it both for the rating bar and for the score text.
     */
    public String getServiceScore() {
        return serviceScore;
    }

    public String getShopId() {
        return shopId;
    }

    public String getAddress() {
        return address;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getDistance() {
        return distance;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAttType() {
        // An empty or null type counts as "0" (merchant), so callers comparing with "1" treat a
        // missing type as a merchant.
        return StringUtil.isEmpty(attType) ? "0" : attType;
    }
}
