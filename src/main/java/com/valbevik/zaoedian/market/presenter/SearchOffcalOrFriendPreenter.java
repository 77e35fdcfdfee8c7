/*
 * Searches guilds and peers, follows or unfollows a guild and adds a friend, all on behalf of the
 * logged-in user. Each call shows the dialog and sends one request. Search results go to
 * SearchOffcalOrFriendView as a list plus a last-page flag. The follow, unfollow and add-friend
 * actions all report success as code 1 with the server message, so the view cannot tell them apart
 * by code.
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
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.view.SearchOffcalOrFriendView;

public class SearchOffcalOrFriendPreenter extends FxtxPresenter {
    SearchOffcalOrFriendView view;

    public SearchOffcalOrFriendPreenter(OnBaseView baseView, SearchOffcalOrFriendView view) {
        super(baseView);
        this.view = view;
    }

    //搜索公会
    public void getOffcalList(String name, int type, String lon, String lat, Context context) {
        baseView.showfxDialog();
        // The user id is the second argument here, after the search name.
        addSubscription(apiService.findOffcalList(name, UserInfo.getInstance().getUserId(), type, lon, lat), new FxSubscriber<BaseList<BeOffical>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeOffical> model) {
                view.getOffcalList(model.list, model.isLastPage);
            }
        });
    }

    //搜索同行
    public void getFriedList(String name, int type, Context context) {
        baseView.showfxDialog();
        addSubscription(apiService.findFriedList(name, UserInfo.getInstance().getUserId(), type), new FxSubscriber<BaseList<BeFriend>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeFriend> model) {
                view.getFriedList(model.list, model.isLastPage);
            }
        });
    }

    //取消关注公会
    public void unFoucsOffcal(String offcalId, Context context) {
        baseView.showfxDialog();
        // Argument order differs between the follow and unfollow calls: unFocus takes the user id
        // first, focusOffcal takes the guild id first.
        addSubscription(apiService.unFocus(UserInfo.getInstance().getUserId(), offcalId), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.requestError(1, model.msg);
            }
        });
    }

    //关注公会
    public void foucsOffcal(String offcalId, Context context) {
        baseView.showfxDialog();
        addSubscription(apiService.focusOffcal(offcalId, UserInfo.getInstance().getUserId()), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.requestError(1, model.msg);
            }
        });
    }

    //添加好友
    public void addFried(String id, Context context) {
        baseView.showfxDialog();
        // The friend's id goes first and the logged-in user's id second.
        addSubscription(apiService.addFindFried(id, UserInfo.getInstance().getUserId()), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.requestError(1, model.msg);
            }
        });
    }

}
