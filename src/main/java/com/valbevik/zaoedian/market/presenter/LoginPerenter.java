/*
 * Signs the user in by password or through a third-party account, then starts a second login
 * through StaticHttp.huanxLogin. Every path shows the base view's dialog, calls apiService and, on
 * success, starts the second login with the returned user before telling the LoginView, so that
 * login is already under way when the screen learns of success. umPlatformInfoListener takes the
 * platform user info from the Umeng social SDK and turns it into a BeAuthInfo for authpLogin.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.http.StaticHttp;
import com.valbevik.zaoedian.market.ui.login.bean.BeAuthInfo;
import com.valbevik.zaoedian.market.util.SpUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.view.LoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Map;

public class LoginPerenter extends FxtxPresenter {

    private LoginView loginView;
    private FxActivity activity;

    public LoginPerenter(OnBaseView baseView, FxActivity activity, LoginView loginView) {
        super(baseView);
        this.loginView = loginView;
        this.activity = activity;
    }

    public void login(String userName, String password) {
        baseView.showfxDialog();
        addSubscription(apiService.login(userName, password), new FxSubscriber<BaseEntity<BeUser>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeUser> user) {
                new StaticHttp().huanxLogin(activity, user.entity);
                loginView.loginSuccess(user.entity);
            }
        });
    }

    public void authpLogin(BeAuthInfo authInfo) {
        baseView.showfxDialog();
        addSubscription(apiService.authLogin(authInfo.openid,authInfo.userName,authInfo.imageUrl,authInfo.auth), new FxSubscriber<BaseEntity<BeUser>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeUser> user) {
                // The locally saved user's name from SpUtil replaces the name returned by the
                // server before the user is passed on.
                BeUser sUser=new SpUtil().getUser();
                user.entity.setUserName(sUser.getUserName());
                new StaticHttp().huanxLogin(activity, user.entity);
                loginView.loginSuccess(user.entity);
            }
        });
    }

    /**
     * The listener is public so a screen can hand it to the social SDK. Only the WEIXIN and QQ
     * platforms lead to a login; any other platform completes without a request.
     */
    public UMAuthListener umPlatformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // The platform's uid, name and iconurl entries are mapped into BeAuthInfo with a
            // platform marker: "0" for WEIXIN and "1" for QQ. A missing entry reaches the request
            // as null, because Map.get returns null.
            if (platform == SHARE_MEDIA.WEIXIN) {
                //平台微信
                BeAuthInfo info = new BeAuthInfo(data.get("iconurl"),"0", data.get("uid"), data.get("name"));
                authpLogin(info);
            } else if (platform == SHARE_MEDIA.QQ) {
                //平台QQ
                BeAuthInfo info = new BeAuthInfo(data.get("iconurl"),"1", data.get("uid"), data.get("name"));
                authpLogin(info);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancellations only show a toast using the SDK's stored context. No
            // request is sent and no dialog is shown.
            ToastUtil.showToast(DeviceConfig.context, "信息获取错误");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showToast(DeviceConfig.context, "取消了信息获取");
        }
    };

    public void httpLogin(final String userName, String psw, boolean isMereLogin) {

        baseView.showfxDialog();
        // The third argument comes from isMereLogin: true sends 0 and false sends 1.
        addSubscription(apiService.login(userName, psw, isMereLogin ? 0 : 1), new FxSubscriber<BaseEntity<BeUser>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeUser> user) {
                new StaticHttp().huanxLogin(activity, user.entity);//环信登录
                loginView.loginSuccess(user.entity);
            }
        });
    }

}
