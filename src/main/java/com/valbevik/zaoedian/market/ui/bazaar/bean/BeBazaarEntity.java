/*
 * Pairs a banner list with a category list so both arrive in one object.
 */
package com.valbevik.zaoedian.market.ui.bazaar.bean;

import com.valbevik.zaoedian.market.ui.main.bean.BeBanner;

import java.util.List;

public class BeBazaarEntity {
    public List<BeBanner> bannerList;
    public List<BeBazaarClassify> categoryList;
}
