/*
 * Loads and deletes contacts for the signed-in user through the shared apiService, reporting
 * results through two view channels. Successful results go to the FrCommView passed in, while a
 * failed list load goes to the generic OnBaseView through requestError with code 1. Each request
 * reads the user id from UserInfo when it is sent, not when the presenter is built.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriendGroup;
import com.valbevik.zaoedian.market.view.FrCommView;

public class FrCommPersenter extends FxtxPresenter {

    private Context context;

    private FrCommView commView;

    public FrCommPersenter(OnBaseView baseView, FrCommView commView, Context context) {
        super(baseView);
        this.context = context;
        this.commView = commView;
    }

    public void getContantList(String search) {
        // The search text goes to the server unchanged, and the returned groups reach the view
        // together with the isLastPage flag from the same response.
        addSubscription(apiService.getCommList(UserInfo.getInstance().getUserId(), search), new FxSubscriber<BaseList<BeFriendGroup>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeFriendGroup> list) {
                commView.getContant(list.list, list.isLastPage);
            }

            @Override
            public void onFailure(String msg) {
                baseView.requestError(1, msg);
            }
        });
    }

    public void deteleContant(String id) {
        addSubscription(apiService.deteleContact(UserInfo.getInstance().getUserId(), id), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // On success the view receives only the server's message text, not an updated
                // list.
                commView.deteleContant(model.msg);
            }
        });
    }
}
