/*
 * Drives the registration screen: sending a verification code, loading a dictionary list, and
 * personal or shop registration. Results go back through OnBaseView as numeric codes: 10 for the
 * code sent, 11 for the dictionary list and 12 for a finished registration. Each request shows the
 * dialog first.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.base.bean.BeContent;

public class RegisterPagePresenter extends FxtxPresenter {

    //注册结果回调
    FxSubscriber subscriber = new FxSubscriber<BaseModel>(baseView) {
        @Override
        public void onSuccess(BaseModel model) {
            baseView.httpSucceed(12, model.msg);
        }
    };

    public RegisterPagePresenter(OnBaseView view) {
        super(view);

    }

    //发送验证码
    public void httpSendSmsCodeNew(String phone, boolean AppOrSms) {

        baseView.showfxDialog();
        //1.Shop端  0.APP
        addSubscription(apiService.sendSmsCodeNew(phone, AppOrSms == false ? 1 : 0), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.httpSucceed(10, model.msg);
            }
        });
    }


    public void httpGetDiaList(int i) {

        baseView.showfxDialog();
        // Only i == 1 selects "COMPANY_TYPE"; every other value, such as 0 or 2, selects
        // "SHOP_ATTR".
        addSubscription(apiService.httpGetDicList(i == 1 ? "COMPANY_TYPE" : "SHOP_ATTR"), new FxSubscriber<BaseList<BeContent>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeContent> result) {
                baseView.httpSucceedList(11, result.list, 0);
            }
        });
    }

    //个人注册
    public void httpIndividualRegistration(String phone, String password, String code, String inviCoe) {

        baseView.showfxDialog();
        // The password goes before the phone here, the reverse of this method's own parameter
        // order.
        addSubscription(apiService.httpIndividualRegistration(password, phone, code, inviCoe), subscriber);
    }

    //店铺注册
    public void httpBusinessRegistration(String phone, String password, String code, String inviCoe, String shopType, String shopModel, String companyName, String companyType, String companyAddress, String userName, String cityId) {

        baseView.showfxDialog();
        // Two empty strings are sent in the slots between shopType and shopModel.
        addSubscription(apiService.httpBusinessRegistration( phone,  password,  code,  inviCoe,  shopType, "",  "",  shopModel, companyName, companyType,  companyAddress,  userName,  cityId), subscriber);
    }

}
