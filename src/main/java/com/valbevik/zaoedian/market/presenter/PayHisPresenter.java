/*
 * Requests one page of payment history for the selected shop's user and the logged-in user, and
 * hands the rows and the last-page flag to PayHisView.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.pay.bean.BePayHis;
import com.valbevik.zaoedian.market.view.PayHisView;

public class PayHisPresenter extends FxtxPresenter {
    private PayHisView payHisView;

    public PayHisPresenter(OnBaseView onBaseView, PayHisView payHisView) {
        super(onBaseView);
        this.payHisView = payHisView;

    }

    public void findPayList(int pageNo) {
        // No onFailure override here, so failures go through FxSubscriber's own handling; pageNo
        // is passed through unchanged.
        addSubscription(apiService.findPayHisList(AppInfo.getSelShopUserId(), pageNo, UserInfo.getInstance().getUserId()), new FxSubscriber<BaseList<BePayHis>>(baseView) {
            @Override
            public void onSuccess(BaseList<BePayHis> result) {
                payHisView.payHisList(result.list, result.isLastPage);
            }
        });
    }
}
