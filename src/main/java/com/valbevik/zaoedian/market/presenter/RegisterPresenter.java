/*
 * Sends registration and SMS-code requests and reports every outcome through baseView.requestError
 * with a code: 1 after registering, 0 when the code is sent, 2 when sending the code fails.
 * Success messages therefore reach the view through the same callback as errors.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseModel;

public class RegisterPresenter extends FxtxPresenter {

    public RegisterPresenter(OnBaseView view) {
        super(view);
    }

    public void register(String userName,String password, String phoneCode,String invitation) {
        baseView.showfxDialog();
        // Registration failures are left to FxSubscriber's default handling; only success is
        // routed, as code 1 with the server's message.
        addSubscription(apiService.register(userName,password,phoneCode,invitation), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.requestError(1,model.msg);
            }
        });

    }

    public void getSmsCode(String phone) {
        baseView.showfxDialog();
        // The second argument is always "1" for this screen.
        addSubscription(apiService.getSmsCode(phone, "1"), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.requestError(0,model.msg);
            }
            @Override
            public void onFailure(String error) {
                baseView.requestError(2, error);
            }
        });
    }

}
