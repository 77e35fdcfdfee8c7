/*
 * Requests payment parameters for a BePay, one method for each payment channel. Both send the same
 * four values: the shop id, the selected shop's user id, the sum as a string and the logged-in
 * user's id. Each hands only the returned orderInfo to SettleView.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.ui.pay.bean.BeWxAuth;
import com.valbevik.zaoedian.market.view.SettleView;

public class SettlePresenter extends FxtxPresenter {

    SettleView settleView;

    public SettlePresenter(OnBaseView baseView, SettleView view) {
        super(baseView);
        this.settleView = view;
    }

    //设置 支付对象 支付宝信息
    public void getPaySysInfo(BePay entity) {
        baseView.showfxDialog();
        // The sum is turned into text by string concatenation, so the server receives Java's
        // default string form of getSumMoney().
        addSubscription(apiService.paySysInfo(entity.getShopId(), AppInfo.getSelShopUserId(), entity.getSumMoney() + "", UserInfo.getInstance().getUserId()), new FxSubscriber<BaseDefault>(baseView) {
            @Override
            public void onSuccess(BaseDefault model) {
                settleView.zfbInfo(model.orderInfo);
            }
        });
    }

    public void getPaySysWxInfo(BePay entity) {
        baseView.showfxDialog();
        //微信信息
        addSubscription(apiService.wxAuth(entity.getShopId(), AppInfo.getSelShopUserId(), entity.getSumMoney() + "", UserInfo.getInstance().getUserId()), new FxSubscriber<BeWxAuth>(baseView) {
            @Override
            public void onSuccess(BeWxAuth model) {
                settleView.wxInfo(model.orderInfo);
            }

        });
    }
}
