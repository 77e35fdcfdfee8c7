/*
 * Supplier summary: identity, logo, the linked-store count as text, and the linked sub-shops in
 * shopList.
 */
package com.valbevik.zaoedian.market.ui.supplier.bean;

import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商
 */
public class BeSupplier implements Serializable {
    private String id;
    private String shopName;
    private String logoUrl;
    /**
     * The count arrives as a string, so it must be parsed before any arithmetic or numeric
     * sorting.
     */
    private String relationNum;//关联门店数
    private String data;
    /**
     * Stays null unless filled in, so check it before iterating or counting.
     */
    private List<BeSubShop> shopList;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getRelationNum() {
        return relationNum;
    }

    public String getData() {
        return data;
    }

    public List<BeSubShop> getShopList() {
        return shopList;
    }
}
