/*
 * Home screen payload holding the notices, carousel banners, goods and promoted goods lists, each
 * exposed through a getter.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.custom.textview.BeNotice;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;

import java.util.List;

public class BeHomeList extends BaseModel {

    private List<BeNotice> articleList;
    /* 轮播 */
    private List<BeBanner> bannerList;
    /* 商品 */
    private List<BeGoods> list;
    /* 促销商品 */
    private List<BeGoods> salesGoodsList;


    /**
     * Each getter returns the field itself rather than a copy, so callers share the list; a list
     * that was never filled comes back null.
     */
    public List<BeGoods> getList() {
        return list;
    }

    public List<BeGoods> getSalesGoodsList() {
        return salesGoodsList;
    }

    public List<BeBanner> getBannerList() {
        return bannerList;
    }

    public List<BeNotice> getArticleList() {
        return articleList;
    }
}
