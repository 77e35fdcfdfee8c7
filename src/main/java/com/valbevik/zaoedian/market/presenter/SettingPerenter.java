/*
 * Loads the contact phone for the settings screen and checks for an app update. The update result
 * and a shared OnUpdateListener are handed to SettingView, and that listener's callbacks decide
 * whether every activity is finished.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.updata.BeUpdate;
import com.valbevik.zaoedian.market.updata.OnUpdateListener;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.view.SettingView;

public class SettingPerenter extends FxtxPresenter {
    private SettingView view;

    public SettingPerenter(OnBaseView baseView, SettingView view) {
        super(baseView);
        this.view = view;
    }

    public void getPhone() {
        baseView.showfxDialog();
        // Only the contactPhone field of the response reaches the view.
        addSubscription(apiService.getPhone(), new FxSubscriber<BaseDefault>(baseView) {
            @Override
            public void onSuccess(BaseDefault model) {
                view.getSettingInfo(model.contactPhone);
            }
        });
    }
    /**
     * Built by a field initializer during construction, so it is non-null before
     * checkUpdateOrNotAuto can be called. Only a successful update, or a cancel with type 1,
     * finishes all activities; a cancel with any other type and every error leave the app running.
     */
    protected OnUpdateListener onUpdate = new OnUpdateListener() {
        @Override
        public void onUpdateSuccess() {
            ActivityUtil.getInstance().finishAllActivity();
        }

        @Override
        public void onUpdateError(String error) {
        }

        @Override
        public void onUpdateCancel(int type) {
            if (type == 1) {
                ActivityUtil.getInstance().finishAllActivity();
            }
        }
    };

    //检查更新
    public void checkUpdateOrNotAuto() {
        baseView.showfxDialog();

        // The two "0" arguments and the package name are fixed for every check.
        addSubscription(apiService.update("0", "0", "com.valbevik.zaoedian.market"), new FxSubscriber<BaseEntity<BeUpdate>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeUpdate> entity) {
                view.checkUpdateOrNotAuto(entity, onUpdate);
            }

            @Override
            public void onFailure(String error) {
                // A failed check calls onUpdateCancel(0), and since 0 is not 1 the app keeps
                // running.
                onUpdate.onUpdateCancel(0);
            }
        });

    }
}
