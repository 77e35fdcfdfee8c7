/*
 * Settings screen whose onClick routes each row by view id: change password and feedback
 * (signed-out users go to login instead), calling customer service, checking for updates, opening
 * web pages, and logging out. onCreate asks SettingPerenter for the service phone, and the
 * presenter answers through getSettingInfo, which stores it in tel. The call row does nothing
 * until that answer arrives. The update row asks the presenter to check, and the result comes back
 * in checkUpdateOrNotAuto, which starts UpdateManager only for a newer version code.
 */
package com.valbevik.zaoedian.market.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.textview.ItemView;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.SettingPerenter;
import com.valbevik.zaoedian.market.ui.login.AlertPwdActivity;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.updata.BeUpdate;
import com.valbevik.zaoedian.market.updata.OnUpdateListener;
import com.valbevik.zaoedian.market.updata.UpdateManager;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.SettingView;

/**
 * 设置activity
 */
public class SettingActivity extends FxActivity implements SettingView {


    ItemView alertPwd;
    ItemView setService;
    ItemView setUpdata;
    View pwdLine;
    View pwdLine1;
    /**
     * The content text and forced flag from the most recent update check that returned a version.
     */
    protected String message;// 更新提示信息
    public boolean isMustUpdate;// 强制更新标识

    SettingPerenter perenter;
    /**
     * Service phone from getSettingInfo; empty or null until the presenter has answered.
     */
    private String tel;
    /**
     * One dialog, built in onCreate, reused for every call-to-service prompt.
     */
    private FxDialog fxdialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        perenter = new SettingPerenter(this, this);
        setTitle(R.string.tit_setting);
        // Shows the version name with "online" appended.
        setUpdata.setRightText(BaseUtil.getVersionName(this) + "online");
        fxdialog = new FxDialog(context) {
            @Override
            public void onRightBtn(int value) {
                // Dials only when the value passed is 1, the flag the service branch of onClick
                // sets before showing; the dialog closes in either case.
                if (value == 1) {
                    BaseUtil.callPhone(SettingActivity.this, SettingActivity.this.tel);
                }
                fxdialog.dismiss();
            }

            @Override
            public void onLeftBtn(int value) {
                fxdialog.dismiss();
            }
        };
        perenter.getPhone();
        // When the stored user has a non-empty openId, the change-password row and both of its
        // divider lines are hidden.
        if (!StringUtil.isEmpty(UserInfo.getInstance().getUser().getOpenId())) {
            pwdLine.setVisibility(View.GONE);
            pwdLine1.setVisibility(View.GONE);
            alertPwd.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_pwd://修改密码
                if (UserInfo.getInstance().isUser())
                    ZpJumpUtil.getInstance().startBaseActivity(context, AlertPwdActivity.class);
                else
                    ZpJumpUtil.getInstance().startBaseActivity(context, LoginActivity.class);
                break;
            case R.id.set_service://联系客服
                // Ignores the tap while no phone number is known.
                if (!StringUtil.isEmpty(tel)) {
                    fxdialog.setTitle(tel);
                    fxdialog.setRightBtnText(R.string.fx_btn_call);
                    fxdialog.setMessageHide(View.GONE);
                    fxdialog.setFloag(1);
                    fxdialog.show();
                }
                break;
            case R.id.set_updata://版本更新
                perenter.checkUpdateOrNotAuto();
                break;
            case R.id.set_about://关于我们
                ZpJumpUtil.getInstance().startWebActivity(context, "https://api.market.example/v1/configApp/about", "关于我们");
                break;
            case R.id.set_opinion://意见反馈
                if (UserInfo.getInstance().isUser())
                    ZpJumpUtil.getInstance().startBaseActivity(context, OpinionActivity.class);
                else
                    ZpJumpUtil.getInstance().startBaseActivity(context, LoginActivity.class);
                break;
            case R.id.btn_exitapp://退出登录
                FxDialog dialog = new FxDialog(context) {
                    @Override
                    public void onRightBtn(int value) {
                        // Order matters: the login state is cleared first, then the main screen
                        // and this one are closed, and only then is login opened.
                        UserInfo.getInstance().exitLogin();
                        ActivityUtil.getInstance().finishActivity(MainActivity.class);
                        SettingActivity.this.finishActivity();
                        ZpJumpUtil.getInstance().startBaseActivity(SettingActivity.this.context, LoginActivity.class);
                    }
                };
                dialog.setTitle(R.string.fx_dia_exit_login);
                dialog.show();
                break;
            case R.id.agreement://用户协议
                ZpJumpUtil.getInstance().startWebActivity(context, "https://api.market.example/v1/configApp/serviceAgreement", "用户协议");
                break;
            case R.id.policy://隐私政策
                ZpJumpUtil.getInstance().startWebActivity(context, "https://api.market.example/v1/configApp/privacyAgreement", "隐私政策");
                break;
        }
    }

    @Override
    public void getSettingInfo(String telPhone) {
        this.tel = telPhone;
        if (!StringUtil.isEmpty(tel))
            setService.setRightText(tel);
    }

    /**
     * 检查最新版本是否需要更新
     *
     * @param entity           版本信息实体
     * @param updateCancelable 取消更新回调
     */
    @Override
    public void checkUpdateOrNotAuto(BaseEntity<BeUpdate> entity, OnUpdateListener updateCancelable) {
        // A response without a payload counts as "no update": the listener gets onUpdateCancel(0)
        // and nothing else runs.
        if (entity.entity == null) {
            updateCancelable.onUpdateCancel(0);
            return;
        }
        isMustUpdate = entity.entity.isForceUpdateFlag() == 1;
        // An update starts only when the server code is higher. For example, server 12 over local
        // 11 starts UpdateManager; equal codes do nothing.
        if (entity.entity.getCodeNumber() > BaseUtil.getVersionCode(context)) {// 检测到新版本
            message = entity.entity.getContent();
            new UpdateManager(isMustUpdate, message
                    , this, updateCancelable).doUpdate(entity.entity);
        }
    }

    @Override
    protected void onDestroy() {
        perenter.onUnsubscribe();
        super.onDestroy();
    }
}
