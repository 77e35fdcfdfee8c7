/*
 * Loads the category screen for the selected market. The constructor requests the first-level
 * categories at once, so AppInfo.selMarkets must be set before the presenter is created. A
 * non-empty result triggers a goods request for the first category, and the categories are then
 * reported with code 10. Goods arrive separately with code 11.
 */
package com.valbevik.zaoedian.market.presenter.main;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.ui.main.bean.classify.BeFirstClassify;

public class ClassifyPresenter extends FxtxPresenter {

    public ClassifyPresenter(OnBaseView baseView) {
        super(baseView);
        httpGetFirstList();
    }

    public void httpGetFirstList() {
        addSubscription(apiService.httpGetFirstList(AppInfo.selMarkets.getId()), new FxSubscriber<BaseList<BeFirstClassify>>(baseView) {

            @Override
            public void onSuccess(BaseList<BeFirstClassify> entity) {
                // A null or empty list sends no goods request and reports error code 10 with a
                // message asking the user to switch market.
                if (entity.list != null && entity.list.size() > 0) {
                    // For a list whose first category id is "a", goods for "a" are requested and
                    // the full list is reported with position 0.
                    httpGetGoodsList(entity.list.get(0).getId());
                    baseView.httpSucceedList(10, entity.list, 0);
                }else
                    baseView.httpRequestError(10,"该市场下没有商品及分类信息，切换市场");

            }
        });

    }

    public void httpGetGoodsList(String id) {
        // Unlike the first-level request, this request shows the progress dialog.
        baseView.showfxDialog();
        addSubscription(apiService.httpGetGoodsList(id, AppInfo.selMarkets.getId()), new FxSubscriber<BaseList<BeFirstClassify>>(baseView) {

            @Override
            public void onSuccess(BaseList<BeFirstClassify> entity) {
                baseView.httpSucceedList(11, entity.list, 0);
            }
        });
    }
}
