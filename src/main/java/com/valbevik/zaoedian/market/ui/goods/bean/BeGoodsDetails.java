/*
 * Holds a goods detail response: the BaseEntity payload typed as BeGoods, the detail page's text
 * and image content blocks, and a list of related goods.
 */
package com.valbevik.zaoedian.market.ui.goods.bean;

import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;

import java.util.List;

/**
 * 菜品详情 实体类
 */
public class BeGoodsDetails extends BaseEntity<BeGoods> {
    public List<BeGoodsTextImg> goodsAppContentList;
    public List<BeGoods> relatedList;

    public class BeGoodsTextImg {
        public String conType;
        public String content;
        public String fileThumbUrl;
        public String fileUrl;
        public String goodsId;
        public String id;

    }
}
