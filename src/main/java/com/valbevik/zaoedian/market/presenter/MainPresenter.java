/*
 * Groups several separate calls from the main screen: shop collection, following, shop info, the
 * voice lexicon, the user's shop list and the market list. The user id and company id are captured
 * once in the constructor, so httpGetMyShopList keeps using them even if the signed-in user
 * changes later. The other methods read UserInfo at call time. Results go to the base view under
 * codes 10 and 205, to the local database, or to AppInfo.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.ui.speech.bean.BeVoiceLexicon;

import org.litepal.crud.DataSupport;

public class MainPresenter extends FxtxPresenter {

    private String userId;
    private String companyId;


    public MainPresenter(OnBaseView baseView) {
        super(baseView);
        userId = UserInfo.getInstance().getUserId();
        // Constructing the presenter needs UserInfo to already hold a user, because
        // getUser().getCompanyId() is read here.
        companyId = UserInfo.getInstance().getUser().getCompanyId();
    }

    public void collcetShop(String shopId) {
        addSubscription(apiService.collcetShopUpdate(UserInfo.getInstance().getUserId(), shopId), new FxSubscriber<BaseDefault>(baseView) {
            @Override
            public void onSuccess(BaseDefault model) {
            }

        });
    }

    public void foucsOffcal(String id) {
        baseView.showfxDialog();
        addSubscription(apiService.focusOffcal(id, UserInfo.getInstance().getUserId()), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // A successful follow is reported through requestError with code 0 and the
                // server's message, so the view tells it apart from failures only by that code.
                baseView.requestError(0, model.msg);
            }

        });

    }

    public void getShopInfo(String id) {
        baseView.showfxDialog();
        addSubscription(apiService.getShopLogo(id), new FxSubscriber<BaseEntity<BeShop>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeShop> model) {
                baseView.httpSucceed(10, model.entity);
            }


        });
    }

    public void getVoiceLexicon() {
        addSubscription(apiService.getViiceLexicon(), new FxSubscriber<BaseList<BeVoiceLexicon>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeVoiceLexicon> list) {
                // The stored lexicon is replaced as a whole, with all old rows deleted first. A
                // successful response with a null list therefore leaves the table empty.
                DataSupport.deleteAll(BeVoiceLexicon.class);
                if (list.list != null)
                    DataSupport.saveAll(list.list);
            }

            // Overriding onFailure with an empty body means a failed download leaves the existing
            // rows in place.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void httpGetMyShopList() {
        addSubscription(apiService.httpGetMyShopList(companyId, userId), new FxSubscriber<BaseList<BeSubShop>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeSubShop> list) {
                baseView.httpSucceedList(205, list.list, list.isLastPage);
            }
        });
    }

    public void httpMarketsList(String companyId, String id) {
        baseView.showfxDialog();
        addSubscription(apiService.getMarketList(companyId, id), new FxSubscriber<BaseList<BeMarkets>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeMarkets> list) {
                // The first market returned becomes the app-wide selection in AppInfo.selMarkets.
                // A null or empty list keeps the previous selection, and the view is not notified
                // in either case.
                if (list.list != null && !list.list.isEmpty())
                    AppInfo.selMarkets = list.list.get(0);
            }
        });
    }
}
