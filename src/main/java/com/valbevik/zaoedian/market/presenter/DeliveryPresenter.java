/*
 * Requests one page of a shop's self-pickup points and hands the whole BaseList response, list and
 * paging fields included, to DeliveryView.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.ui.confirm.bean.BeDelivery;
import com.valbevik.zaoedian.market.ui.confirm.view.DeliveryView;

/**
 * 选择自提点
 */

public class DeliveryPresenter extends FxtxPresenter {

    private DeliveryView view;

    public DeliveryPresenter(OnBaseView baseView, DeliveryView view) {
        super(baseView);
        this.view = view;
    }

    /**
     * 获取商店自提点
     *
     * @param shopId
     */
    public void HttpShopSelfDeliveryPage(int current, String shopId) {
        // No loading dialog and no failure override, so errors go through FxSubscriber's own
        // handling.
        addSubscription(apiService.shopSelfDeliveryPage(current, shopId), new
                FxSubscriber<BaseList<BeDelivery>>(baseView) {
                    @Override
                    public void onSuccess(BaseList<BeDelivery> list) {
                        // The whole page object is passed on, leaving paging decisions to the
                        // view.
                        view.getDeliveryList(list);
                    }
                });
    }
}
