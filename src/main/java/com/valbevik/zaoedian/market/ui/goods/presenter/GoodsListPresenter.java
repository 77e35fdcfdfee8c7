/*
 * Requests one page of goods for a pair of category ids with a sort field and order, and passes
 * the list and its last-page flag to the view under code 205. The user id and shop id are read
 * once at construction, while the market id is read from AppInfo.selMarkets on each call.
 */
package com.valbevik.zaoedian.market.ui.goods.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;

/**
 * 菜品 分类列表 presenter
 */

public class GoodsListPresenter extends FxtxPresenter {
    private String userId, shopId;

    public GoodsListPresenter(OnBaseView baseView) {
        super(baseView);
        userId = UserInfo.getInstance().getUserId();
        shopId = AppInfo.selShopId;
    }

    /**
     * shopId and userId are each passed twice, filling two request parameters apiece, and
     * AppInfo.selMarkets must be non-null when this runs.
     */
    public void httpGetGoodsList(String categoryB, String categoryM, String sort,
                                 String order, int page) {
        addSubscription(apiService.httpGetGoodsList(categoryB, categoryM, sort, order,
                page, AppInfo.selMarkets.getId(), shopId, shopId, userId, userId),
                new FxSubscriber<BaseList>(baseView) {
                    @Override
                    public void onSuccess(BaseList baseList) {
                        baseView.httpSucceedList(205, baseList.list, baseList.isLastPage);
                    }
                });
    }
}
