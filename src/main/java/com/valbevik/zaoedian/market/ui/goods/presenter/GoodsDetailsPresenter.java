/*
 * Loads goods details and posts a favourite update for a user id fixed at construction. Each
 * request opens the base view's dialog and is registered through addSubscription. Success reaches
 * httpSucceed with code 10 for details and 11 for the favourite, and the view uses that code to
 * tell the two results apart.
 */
package com.valbevik.zaoedian.market.ui.goods.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.goods.bean.BeGoodsDetails;

/**
 * 商品详情 presenter
 */
public class GoodsDetailsPresenter extends FxtxPresenter {
    private String userId;

    /**
     * The logged-in user's id is used when AppInfo.isGeren is set, otherwise the selected shop's
     * user id; either one is read only here.
     */
    public GoodsDetailsPresenter(OnBaseView baseView) {
        super(baseView);
        if (AppInfo.isGeren) {
            userId = UserInfo.getInstance().getUserId();
        } else {
            userId = AppInfo.getSelShopUserId();
        }
    }

    public void httpGetGoodsDetails(String goodsId, String shopId) {
        baseView.showfxDialog();
        addSubscription(apiService.httpGetGoodsDetails(goodsId, userId, shopId),
                new FxSubscriber<BeGoodsDetails>(baseView) {
                    @Override
                    public void onSuccess(BeGoodsDetails beGoods) {
                        baseView.httpSucceed(10, beGoods);
                    }
                });
    }

    /**
     * The response body is ignored; success always reports the fixed text "收藏成功" under code 11.
     */
    public void httpCollGoods(String ObjId, String type) {
        baseView.showfxDialog();
        addSubscription(apiService.collcetUpdate(userId, ObjId, type),
                new FxSubscriber(baseView) {
                    @Override
                    public void onSuccess(Object beGoods) {
                        baseView.httpSucceed(11, "收藏成功");
                    }
                });
    }
}
