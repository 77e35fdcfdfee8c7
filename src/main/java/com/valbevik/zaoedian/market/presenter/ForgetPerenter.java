/*
 * Handles password recovery. sendSmsCode asks the server for a verification code sent to the
 * mobile number, and forgetPassword submits the mobile, code and new password. AppInfo.isGeren
 * chooses between the personal and admin reset endpoints.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.view.ForgetView;

/**
 * 忘记密码
 */

public class ForgetPerenter extends FxtxPresenter {

    ForgetView view;

    public ForgetPerenter(OnBaseView baseView, ForgetView view) {
        super(baseView);
        this.view = view;
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String mobile) {
        baseView.showfxDialog();
        // The second argument "3" is passed unchanged as the code type.
        addSubscription(apiService.getSmsCode(mobile, "3"), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The success message is shown through baseView.requestError with code 1.
                baseView.requestError(1, baseModel.msg);
            }

            @Override
            public void onFailure(String s) {
                // Failures go to view.sendSmsFail instead of the subscriber's own handling.
                view.sendSmsFail(s);
            }
        });
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(String mobile, String code, String password) {
        baseView.showfxDialog();
        // Both endpoints take the same mobile, code and password; only AppInfo.isGeren decides
        // which one is called.
        addSubscription(AppInfo.isGeren?apiService.resetPassword(mobile, code, password):apiService.adminResetPassword
                (mobile, code, password),
                new FxSubscriber<BaseModel>(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        // Passes the server message to the view after the reset succeeds.
                        view.alterSueecss(baseModel.msg);
                    }
                });
    }
}
