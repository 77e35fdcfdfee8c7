/*
 * Lists goods, toggles a goods item's collected state, adds to the cart and clears it. The acting
 * user id is chosen once at construction from AppInfo.isGeren. The cart calls choose between a
 * personal and a shop endpoint on each call, then push the result into StoreCartInfo and notify
 * its listeners.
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
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.view.StoreView;

public class StorePresenter extends FxtxPresenter {
    StoreView view;
    String userId;

    public StorePresenter(OnBaseView baseView, StoreView view) {
        super(baseView);
        this.view = view;
        // The mode is read only here, so the stored id does not follow a later mode change.
        if (AppInfo.isGeren)
            userId = UserInfo.getInstance().getUserId();
        else userId = AppInfo.getSelShopUserId();
    }

    /**
     * 获取产品列表
     */
    public void getGoodsList(String shopId, int typeId, String title, String searchId) {
        addSubscription(apiService.getGoodsList(userId, shopId, typeId, title, searchId), new FxSubscriber<BaseList<BeGoods>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeGoods> result) {
                view.refreshGoodsList(result.list, result.isLastPage);
            }

            @Override
            public void onFailure(String error) {
                // A failure is reported as code 1, which is also what OrderListPresenter uses for
                // a failed list load.
                baseView.requestError(1, error);
            }
        });
    }

    //商品收藏操作  在存在 取消  不存在 添加
    public void saveCollcetOrCanle(String searchId, String shopId, FxSubscriber subscriber) {
        // Whether this adds or removes the collection is decided by the server; the caller's
        // subscriber gets the reply.
        addSubscription(apiService.collcetUpdate(userId, searchId, shopId), subscriber);
    }

    //新增购物车
    public void addCartGoods(String count, String goodsId, String userId, String receiverId, Context context) {
        // The userId parameter shadows the field. Personal mode sends count first; shop mode sends
        // AppInfo.selShopId in that slot, and count is not sent at all. Both return the full cart
        // list, which replaces the local cart.
        addSubscription(AppInfo.isGeren ? apiService.addCartGoods(count, goodsId, UserInfo.getInstance().getUserId(), userId, receiverId) : apiService.httpAddInToShoppingCart(AppInfo.selShopId, goodsId, UserInfo.getInstance().getUserId(), userId, receiverId), new FxSubscriber<BaseList<BeStore>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeStore> model) {
                StoreCartInfo.getInstance(context).refreshCart(model.list);
                StoreCartInfo.getInstance(context).onUpdataShopCart();
            }

        });
    }

    //清空购物车  成功后  不请求购物车接口 重置购物车为空
    public void clearCart(Context context) {
        // Both branches send an empty string as the second argument; only the shop branch adds
        // AppInfo.selShopId.
        addSubscription(AppInfo.isGeren ? apiService.clearCart(UserInfo.getInstance().getUserId(), "") : apiService.clearCartV2(UserInfo.getInstance().getUserId(), "", AppInfo.selShopId), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // No cart request follows: passing null resets the local cart, so
                // StoreCartInfo.refreshCart must accept null.
                StoreCartInfo.getInstance(context).refreshCart(null);
                StoreCartInfo.getInstance(context).onUpdataShopCart();
            }


        });
    }
}
