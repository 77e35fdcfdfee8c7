/*
 * Lists, accepts and deletes incoming friend applications for the signed-in user. Each call shows
 * the base view's dialog first. The list goes to the NewFriendView with its isLastPage flag, while
 * accept and delete results are reported through requestError with code 1 and the server's
 * message.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.view.NewFriendView;

public class NewFirendPresenter extends FxtxPresenter {

    private Context activity;
    private NewFriendView newFriendView;

    public NewFirendPresenter(OnBaseView baseView, Context activity, NewFriendView newFriendView) {
        super(baseView);
        this.activity = activity;
        this.newFriendView = newFriendView;
    }

    public void getFriendList(int page) {
        baseView.showfxDialog();
        // The page is sent as given. The presenter keeps no page state, so the caller must track
        // which page to ask for next.
        addSubscription(apiService.getApplList(UserInfo.getInstance().getUserId(), page), new FxSubscriber<BaseList<BeFriend>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeFriend> model) {
                newFriendView.newFriendList(model.list, model.isLastPage);
            }
        });
    }

    public void agree(String applyId) {
        baseView.showfxDialog();
        // The fixed value "1" is sent as the third argument after the apply id and the user id.
        addSubscription(apiService.agreeApply(applyId, UserInfo.getInstance().getUserId(), "1"), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.requestError(1, model.msg);
            }
        });
    }

    public void detele(String applyId) {
        baseView.showfxDialog();
        // The argument order differs from agree: the user id comes first, then the apply id.
        addSubscription(apiService.deteleApply(UserInfo.getInstance().getUserId(), applyId), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.requestError(1, model.msg);
            }
        });
    }
}
