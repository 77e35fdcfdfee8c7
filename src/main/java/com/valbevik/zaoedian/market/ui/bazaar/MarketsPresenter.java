/*
 * Issues the market network requests for the market screens and hands results back to the view
 * under fixed flags. The nearby-market list and the shop list both return through httpSucceedList
 * with flag 205. The classify data returns through httpSucceed with flag 10. Each request is
 * registered with addSubscription and an FxSubscriber bound to the same view.
 */
package com.valbevik.zaoedian.market.ui.bazaar;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarEntity;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarketsShop;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MarketsPresenter extends FxtxPresenter {
    public MarketsPresenter(OnBaseView baseView) {
        super(baseView);
    }
    /**
     * The user id is read once, when the presenter is constructed. A later change of user is not
     * seen by this instance.
     */
    private String userId = UserInfo.getInstance().getUserId();

    /**
     * 获取附近集市
     *
     * @param lat
     * @param lng
     */
    public void httpMarketsList(String lat, String lng) {
        // Unlike the other requests, this one shows the progress dialog itself.
        baseView.showfxDialog();
        addSubscription(apiService.getMarketList(lat, lng), new FxSubscriber<BaseList<BeMarkets>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeMarkets> list) {
                // The nearby list is not paged, so the last-page value is always 1.
                baseView.httpSucceedList(205, list.list, 1);
            }
        });
    }

    /**
     * 分类列表
     *
     * @param MarketId
     */
    public void httpGetMarketsClassify(String MarketId) {
        addSubscription(apiService.httpGetMarketsClassify(MarketId), new FxSubscriber<BaseEntity<BeBazaarEntity>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeBazaarEntity> list) {
                // Passes the single entity, not a list, under flag 10.
                baseView.httpSucceed(10, list.entity);
            }
        });
    }

    /**
     * 查询某集市商店列表
     */
    public void httpGetMarketsDetails(String lat, String lng, String marketId, int pageNum, String hallId
            , String orderByCollect, String orderByView, String shopName) {
        // The shop query goes out as a JSON body. Empty filter strings are sent as empty values
        // rather than left out.
        JsonObject gsonParms = new JsonObject();
        gsonParms.addProperty("lat", lat);
        gsonParms.addProperty("lng", lng);
        gsonParms.addProperty("marketId", marketId);
        gsonParms.addProperty("userId", userId);
        gsonParms.addProperty("pageNum", pageNum);
        gsonParms.addProperty("hallId", hallId);
        gsonParms.addProperty("orderByCollect", orderByCollect);
        gsonParms.addProperty("orderByView", orderByView);
        gsonParms.addProperty("shopName", shopName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonParms.toString());
        addSubscription(apiService.httpGetBazaar(body), new FxSubscriber<BaseList<BeMarketsShop>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeMarketsShop> list) {
                // The server's isLastPage value is passed through unchanged as the view's
                // lastPage.
                baseView.httpSucceedList(205, list.list, list.isLastPage);
            }
        });
    }


}
