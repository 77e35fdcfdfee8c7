/*
 * Requests grouped shop lists for the signed-in user from the shared apiService.
 * httpAttentionShopListV2 shows the base view's dialog first and delivers the groups to
 * OnBaseView.httpSucceedList under code 205, so a screen handling several lists can tell this one
 * apart by that code.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffcalGroup;

public class FrIndexPreenter extends FxtxPresenter {


    public FrIndexPreenter(OnBaseView baseView) {
        super(baseView);
    }

    public void getOffList(String key, String page, String search) {

        addSubscription(apiService.getOffList(key, UserInfo.getInstance().getUserId(), page, search), new FxSubscriber<BaseList<BeOffcalGroup>>(baseView) {

            @Override
            public void onSuccess(BaseList<BeOffcalGroup> list) {
            }

        });
    }

    public void httpAttentionShopListV2(String userType, String keyword, String extra) {
        baseView.showfxDialog();
        // The page argument is sent as an empty string here. The shop id is read from the shared
        // AppInfo.selShopId at call time, so the shop selected last is the one queried.
        addSubscription(apiService.httpAttentionShopListV2(userType, "", UserInfo.getInstance().getUserId(), keyword, extra, AppInfo.selShopId), new FxSubscriber<BaseList<BeOffcalGroup>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeOffcalGroup> list) {
                baseView.httpSucceedList(205, list.list, list.isLastPage);
            }
        });
    }


}
