/*
 * Changes cart quantities for the selected shop. Both methods call the same
 * httpAddInToShoppingCart endpoint with AppInfo.selShopId and the user id captured at
 * construction, and show the dialog before the request. Each reports success through
 * baseView.httpSucceed with its own code, 206 for add and 201 for edit, so one view can tell the
 * two apart.
 */
package com.valbevik.zaoedian.market.presenter.goods;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;

public class ShoppingCartPresenter extends FxtxPresenter {
    private String userId;
    public ShoppingCartPresenter(OnBaseView baseView) {
        super(baseView);
        userId = UserInfo.getInstance().getUserId();
    }

    public void httpAddInToShoppingCart(String goodSkuId, int num, String specContent) {
        baseView.showfxDialog();
        // num is turned into text by concatenation, for example 3 becomes "3".
        addSubscription(apiService.httpAddInToShoppingCart(AppInfo.selShopId, goodSkuId, userId, num+"", specContent), new FxSubscriber<Object>(baseView) {
            @Override
            public void onSuccess(Object entity) {
                baseView.httpSucceed(206, "已经添加到购物车了快去看看吧！");
            }
        });
    }

    public void editCartNum( String skuId, String num, String spec) {
        baseView.showfxDialog();
        // Editing reuses the add endpoint and passes num through unchanged. The returned store
        // list is not read.
        addSubscription(apiService.httpAddInToShoppingCart(AppInfo.selShopId, skuId, userId, num, spec), new FxSubscriber<BaseList<BeStore>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeStore> entity) {
                baseView.httpSucceed(201, "");
            }
        });
    }
}
