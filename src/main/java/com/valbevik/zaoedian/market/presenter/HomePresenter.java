/*
 * Fetches the home page data for a key and the signed-in user, and hands the whole BeHomeList to
 * the base view under code 10.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.main.bean.BeHomeList;

public class HomePresenter extends FxtxPresenter {

    public HomePresenter(OnBaseView baseView) {
        super(baseView);
    }


    /**
     * 获取首页数据
     */
    public void httpGetHomeDetails(String key) {
        // The user id comes from UserInfo when the request is made, not when the presenter is
        // built.
        addSubscription(apiService.httpGetHomeDetails(key, UserInfo.getInstance().getUserId()), new FxSubscriber<BeHomeList>(baseView) {
            @Override
            public void onSuccess(BeHomeList beHomeList) {
                baseView.httpSucceed(10, beHomeList);
            }
        });
    }

}
