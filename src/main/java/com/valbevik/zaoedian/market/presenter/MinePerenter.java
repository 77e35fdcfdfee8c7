/*
 * Fetches order counts for the signed-in user and passes the returned entity to the MineView.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.main.bean.BeOrderNum;
import com.valbevik.zaoedian.market.view.MineView;

public class MinePerenter extends FxtxPresenter {

    private MineView mineView;

    public MinePerenter(OnBaseView baseView,MineView mineView) {
        super(baseView);
        this.mineView=mineView;
    }

    public void getOrderCount() {
        // The second argument depends on AppInfo.isGeren: "0" when it is set and "1" otherwise.
        // The counts therefore follow the mode that is current at call time.
        addSubscription(apiService.getOrderCount(UserInfo.getInstance().getUserId(), AppInfo.isGeren ? "0" : "1"), new FxSubscriber<BaseEntity<BeOrderNum>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeOrderNum> model) {
                mineView.succees(model.entity);
            }

        });
    }

}
