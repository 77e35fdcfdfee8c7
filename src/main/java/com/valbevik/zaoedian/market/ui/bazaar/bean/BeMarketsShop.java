/*
 * A shop listed inside a market, with getters only. Counts such as collectCount and viewNum are
 * kept as strings, so no parsing happens here.
 */
package com.valbevik.zaoedian.market.ui.bazaar.bean;

import java.io.Serializable;

/**
 * 市场内的店铺。All values are text (shown with setText).
 */
public class BeMarketsShop implements Serializable {
    private String id;
    private String shopName;
    private String theMain;//主营
    private String nameAndTel;//联系人及电话
    private String collectCount;//收藏数
    private String viewNum;//浏览量
    private String logoUrl;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTheMain() {
        return theMain;
    }

    public String getNameAndTel() {
        return nameAndTel;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
