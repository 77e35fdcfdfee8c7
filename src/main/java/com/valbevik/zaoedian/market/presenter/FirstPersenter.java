/*
 * Runs the startup flow: check for an update, then either finish the activity or call welcome to
 * pick where to go next. checkUpdateOrNotAuto must run first, because it stores the activity that
 * the update listener and welcome later finish. The update result, a missing entity or a failed
 * request all end in onUpdate. welcome reads SharedPreferences-backed state through SpUtil to
 * choose one of three destinations for FirstView, and finishes the activity in every branch.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.http.StaticHttp;
import com.valbevik.zaoedian.market.hx.constant.ImHelper;
import com.valbevik.zaoedian.market.updata.BeUpdate;
import com.valbevik.zaoedian.market.updata.OnUpdateListener;
import com.valbevik.zaoedian.market.updata.UpdateManager;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.SpUtil;
import com.valbevik.zaoedian.market.view.FirstView;

public class FirstPersenter extends FxtxPresenter {
    private FirstView firstView;
    protected String message;
    /**
     * True when the server's forceUpdateFlag is 1; it is passed to UpdateManager.
     */
    public boolean isMustUpdate;
    /**
     * Must be set before welcome or any onUpdate callback runs, since both call finish on it.
     */
    public FxActivity fxActivity;

    public FirstPersenter(OnBaseView baseView, FirstView firstView) {
        super(baseView);
        this.firstView = firstView;
    }

    /**
     * 检验版本更新
     */
    public void checkUpdateOrNotAuto(FxActivity fxActivity) {
        this.fxActivity = fxActivity;
        // Queries update info for this package without showing a loading dialog.
        addSubscription(apiService.update("0", "0", "com.valbevik.zaoedian.market"), new
                FxSubscriber<BaseEntity<BeUpdate>>(baseView) {
                    @Override
                    public void onSuccess(BaseEntity<BeUpdate> bd) {
                        // A missing entity is treated as "no update" and leads on to welcome.
                        if (bd.entity == null) {
                            onUpdate.onUpdateCancel(0);
                            return;
                        }
                        isMustUpdate = bd.entity.isForceUpdateFlag() == 1;
                        // Example: a server codeNumber of 12 against installed version 11 starts
                        // UpdateManager, while 11 against 11 goes straight to welcome.
                        if (bd.entity.getCodeNumber() > BaseUtil.getVersionCode(fxActivity)) {
                            message = bd.entity.getContent();
                            // UpdateManager reports its outcome back through onUpdate.
                            new UpdateManager(isMustUpdate, message, fxActivity, onUpdate).doUpdate(bd
                                    .entity);
                        } else {
                            onUpdate.onUpdateCancel(0);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed check does not block startup; it proceeds as if there were no
                        // update.
                        onUpdate.onUpdateCancel(0);
                    }
                });
    }

    protected OnUpdateListener onUpdate = new OnUpdateListener() {
        @Override
        public void onUpdateSuccess() {
            // After a successful update the activity just finishes, without routing anywhere.
            fxActivity.finish();
        }

        @Override
        public void onUpdateError(String msg) {
            welcome();
        }

        @Override
        public void onUpdateCancel(int what) {
            // 0 and 2 continue to welcome and 1 finishes the activity; any other value does
            // nothing and leaves the activity open.
            if (what == 0) {
                welcome();
            } else if (what == 1) {
                fxActivity.finish();
            } else if (what == 2) {
                welcome();
            }
        }
    };


    public void welcome() {
        SpUtil spUtil = new SpUtil();
        int welcomeNum = spUtil.getWelcomeNum();
        // A stored count below 2 is raised to 2 and routes to destination 0, so later launches
        // skip this branch.
        if (welcomeNum < 2) {
            spUtil.setWelcomeNum(2);
            firstView.toActivity(0);
        } else {
            BeUser beUser = spUtil.getUser();
            // An empty or null saved id clears the login state and routes to destination 1.
            if ("".equals(beUser.getId()) || beUser.getId() == null) {
                UserInfo.getInstance().exitLogin();
                firstView.toActivity(1);
            } else {
                // Restores the saved user and logs in to the IM service only if it is not already
                // logged in.
                UserInfo.getInstance().loginUser(beUser, true);
                if (!ImHelper.getInstance().isLoggedIn())//当未登录时，进行登录操作
                    new StaticHttp().huanxLogin(fxActivity, UserInfo.getInstance().getUser());
                firstView.toActivity(2);
            }
        }
        // Reached from all three branches, so the activity always closes after routing.
        fxActivity.finish();
    }

}
