/*
 * Loads shop details, toggles a shop's collected state and refreshes the cart kept in
 * StoreCartInfo. getShopInfo and collcetShop work out the acting user on each call from
 * AppInfo.isGeren. refreshCart uses the logged-in user id captured when the presenter was built,
 * together with AppInfo.selShopId.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.view.ShopView;

import java.util.List;

public class ShopPresenter extends FxtxPresenter {
    private ShopView view;
    private String userId;
    private Context context;

    public ShopPresenter(OnBaseView baseView, ShopView view, Context context) {
        super(baseView);
        this.view = view;
        this.context = context;
        // This field always holds the logged-in user's id, whatever the mode; only refreshCart
        // reads it.
        userId = UserInfo.getInstance().getUserId();
    }

    public void getShopInfo(String shopId) {
        baseView.showfxDialog();
        // This local shadows the field, so the mode is checked again on every call.
        String userId;
        if (AppInfo.isGeren)
            userId = UserInfo.getInstance().getUserId();
        else userId = AppInfo.getSelShopUserId();
        addSubscription(apiService.getShopInfo(userId, shopId), new FxSubscriber<BaseEntity<BeShop>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeShop> entity) {
                view.shopInfo(entity.entity);
            }
        });
    }

    /**
     * The caller supplies the subscriber, so no dialog is shown and the result handling is
     * entirely up to the caller.
     */
    public void collcetShop(String shopId, FxSubscriber subscriber) {
        String userId;
        if (AppInfo.isGeren)
            userId = UserInfo.getInstance().getUserId();
        else userId = AppInfo.getSelShopUserId();
        addSubscription(apiService.collcetShopUpdate(userId, shopId), subscriber);
    }

    //获取 购物车数据
    public void refreshCart() {
        // Shows no dialog; on success the list goes through setStoreCart, the same path outside
        // callers can use directly.
        addSubscription(apiService.httpFindCartList(userId, AppInfo.selShopId), new FxSubscriber<BaseList<BeStore>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeStore> model) {
                setStoreCart(model.list);
            }
        });
    }

    public void setStoreCart(List<BeStore> storeList) {
        // refreshCart runs before onUpdataShopCart so that listeners see the new list; both calls
        // go to the StoreCartInfo instance obtained with this presenter's context.
        StoreCartInfo.getInstance(context).refreshCart(storeList);
        StoreCartInfo.getInstance(context).onUpdataShopCart();
    }
}
