/*
 * Loads the accounts and shops the signed-in user follows, one page at a time, and unfollows them,
 * reporting to an OfficalAccountView. Both list methods end in the same getOffListSuccess callback
 * with a flat list of BeOffical and the isLastPage flag, so the view handles either source the
 * same way. Each call shows the base view's dialog first.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffcalGroup;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.view.OfficalAccountView;

import java.util.ArrayList;
import java.util.List;

public class OffcalAcccountPresenter extends FxtxPresenter {
    private OfficalAccountView view;

    public OffcalAcccountPresenter(OnBaseView baseView, OfficalAccountView view) {
        super(baseView);
        this.view = view;
    }

    public void getOffList(String key, int page, String search, final String shopId) {
        baseView.showfxDialog();
        // The page is sent here as an int, while httpAttentionShopListV2 sends it as a string.
        addSubscription(apiService.getOffList(key, page, UserInfo.getInstance().getUserId(), search, shopId), new FxSubscriber<BaseList<BeOffical>>(baseView) {

            @Override
            public void onSuccess(BaseList<BeOffical> model) {
                view.getOffListSuccess(model.list, model.isLastPage);
            }

        });
    }

    public void httpAttentionShopListV2(String userType, int page,
                                        String keyword, String extra) {
        baseView.showfxDialog();
        // The page number is turned into a string, so page 2 is sent as "2". The shop id comes
        // from AppInfo.selShopId at call time.
        addSubscription(apiService.httpAttentionShopListV2(userType, page + "", UserInfo.getInstance().getUserId(), keyword, extra, AppInfo.selShopId), new FxSubscriber<BaseList<BeOffcalGroup>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeOffcalGroup> list) {
                // v2 answers the shops grouped by letter (as FrIndex shows them); this list shows them in a row
                List<BeOffical> shops = new ArrayList<>();
                // Groups are flattened in the order received, so two groups of 3 and 2 shops give
                // the view 5 items. A null list gives an empty result, and isLastPage is still
                // passed on.
                if (list.list != null) for (BeOffcalGroup group : list.list) shops.addAll(group.getList());
                view.getOffListSuccess(shops, list.isLastPage);
            }
        });
    }

    public void unFoucs(BeOffical offcalGroup) {
        baseView.showfxDialog();
        // Only the followed item's id is sent. The view receives the server's message, not an
        // updated list.
        addSubscription(apiService.unFocus(UserInfo.getInstance().getUserId(), offcalGroup.getId()), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                view.canlenFoucs(model.msg);
            }
        });
    }

}
