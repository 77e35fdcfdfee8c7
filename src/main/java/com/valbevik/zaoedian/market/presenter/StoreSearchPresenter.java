/*
 * Presenter for the store search screen: it pages through goods search results, toggles a store's
 * collect state, adds goods to the cart and clears the cart. Each request goes through
 * addSubscription with an FxSubscriber bound to baseView. Search results go to storeView, and a
 * search failure goes back to the calling activity. Cart results go to the StoreCartInfo
 * singleton. userId is fixed in the constructor, so a later change of AppInfo.isGeren or of the
 * selected shop takes effect only in a new presenter.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.shop.ShopSearchActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.view.StoreView;
import com.umeng.socialize.utils.DeviceConfig;

public class StoreSearchPresenter extends FxtxPresenter {
    String userId;
    private StoreView storeView;

    public StoreSearchPresenter(OnBaseView baseView, StoreView storeView) {
        super(baseView);
        this.storeView = storeView;
        // In personal mode the logged-in user's id is used, otherwise the selected shop's user id.
        if (AppInfo.isGeren) {
            userId = UserInfo.getInstance().getUserId();
        } else {
            userId = AppInfo.getSelShopUserId();
        }

    }

    public void getGoodsList(final String key, int page, String priceSort, String salesSort, final ShopSearchActivity activity) {
        addSubscription(apiService.getGoodsList(userId, key, page, priceSort, salesSort), new FxSubscriber<BaseList<BeGoods>>(baseView) {

            @Override
            public void onSuccess(BaseList<BeGoods> entity) {
                // isLastPage is passed along so the view can stop asking for further pages.
                storeView.refreshGoodsList(entity.list, entity.isLastPage);
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the activity's refresh or load-more state is ended, with code 1,
                // and the goods list in storeView is left unchanged.
                activity.finishRefreshAndLoadMoer(1);
            }
        });
    }

    public void saveCollcetOrCanle(String storeId, String text, FxSubscriber subscriber) {
        // The caller provides the subscriber, so handling the result is up to the caller.
        addSubscription(apiService.collcetUpdate(userId, storeId, text), subscriber);
    }

    public void addCartGoods(String storeId, String id, String num, String url) {
        // In personal mode storeId picks the store; otherwise storeId is ignored and
        // AppInfo.selShopId is sent. The cart owner is the logged-in user in both branches, not
        // the userId field.
        addSubscription(AppInfo.isGeren ? apiService.addCartGoods(storeId, id, UserInfo.getInstance().getUserId(), num, url) : apiService.httpAddInToShoppingCart(AppInfo.selShopId, id, UserInfo.getInstance().getUserId(), num, url), new FxSubscriber<BaseList<BeStore>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeStore> entity) {
                // The cart cache is given the returned list before onUpdataShopCart runs, so that
                // call sees the new contents.
                StoreCartInfo.getInstance(DeviceConfig.context).refreshCart(entity.list);
                StoreCartInfo.getInstance(DeviceConfig.context).onUpdataShopCart();
            }
        });
    }

    public void clearCart(final Context context) {
        // The selected shop id is sent only to the non-personal clearCartV2 call.
        addSubscription(AppInfo.isGeren ? apiService.clearCart(UserInfo.getInstance().getUserId(), "") : apiService.clearCartV2(UserInfo.getInstance().getUserId(), "", AppInfo.selShopId), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel entity) {
                // null is passed in place of a server list, because a clear request returns only a
                // BaseModel.
                StoreCartInfo.getInstance(context).refreshCart(null);
                StoreCartInfo.getInstance(context).onUpdataShopCart();
            }
        });

    }
}
