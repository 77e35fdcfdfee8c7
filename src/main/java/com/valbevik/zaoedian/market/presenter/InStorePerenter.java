/*
 * Submits a store registration and requests SMS codes, reporting results to an InStoreView. regist
 * serialises the request bean to JSON and posts it as the request body, while getSms sends the
 * mobile number with the fixed second argument "0". Both show the base view's dialog before the
 * request starts.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.ui.login.bean.BeRegistStore;
import com.valbevik.zaoedian.market.util.json.GsonUtil;
import com.valbevik.zaoedian.market.view.InStoreView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InStorePerenter extends FxtxPresenter {

    private String code;
    InStoreView view;

    public InStorePerenter(OnBaseView baseView, InStoreView view) {
        super(baseView);
        this.view = view;

    }

    public void regist(BeRegistStore registRequest) {
        baseView.showfxDialog();
        // The company-start flag is set to "0" on the caller's own bean before serialising. This
        // overrides whatever the screen set, and the bean keeps the new value after the call.
        registRequest.setCompanyStart("0");

        String str = new GsonUtil().getJsonElement(registRequest).toString();
        // The body is sent as JSON in UTF-8, so the server receives the bean's fields as one JSON
        // object rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        addSubscription(apiService.registCompany(requestBody), new FxSubscriber<BaseDefault>(baseView) {
            @Override
            public void onSuccess(BaseDefault defaultRespone) {
                view.registSueecss(defaultRespone.url);
            }
        });
    }

    public void getSms(String mobile) {
        baseView.showfxDialog();
        addSubscription(apiService.getSmsCode(mobile, "0"), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                view.sendSmsSuccess(model.msg);
            }

            // Send failures are routed to the InStoreView instead of the subscriber's default
            // failure handling.
            @Override
            public void onFailure(String msg) {
                view.sendSmsFail(msg);
            }
        });

    }

}
