/*
 * Callback interface a view implements to receive one page of goods and a list of shop price
 * entries.
 */
package com.valbevik.zaoedian.market.ui.speech.view;

import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.ui.main.bean.BeShopPrice;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;

import java.util.List;

public interface AiGoodsView {
     void getGoodsList(BaseList<BeGoods> aiGoods);
     void getSendMoney(List<BeShopPrice> sendMoneys);
}
