/*
 * Submits user feedback text and a contact phone with the signed-in user's id, and passes the
 * server's message to the OpinionView.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.view.OpinionView;

public class OpinionPerenter extends FxtxPresenter {

    private OpinionView view;

    public OpinionPerenter(OnBaseView baseView,OpinionView view) {
        super(baseView);
        this.view=view;
    }

    public void commitOpinion(String content, Context activity, String phone) {
        baseView.showfxDialog();
        // The first two arguments are fixed as "1" and "ANDROID", so every submission carries the
        // same values for them. The dialog is shown before sending.
        addSubscription(apiService.commitOpinion("1", "ANDROID", UserInfo.getInstance().getUserId(), content, phone), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                view.commitStatus(model.msg);
            }
        });
    }

}
