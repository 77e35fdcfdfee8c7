/*
 * Changes the logged-in user's password, choosing one of two server endpoints by the
 * AppInfo.isGeren flag.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;

/*
 * 更改
 * 
 */
public class AlertPerenter extends FxtxPresenter {
	private String userId;

	public AlertPerenter(OnBaseView baseView) {
		super(baseView);
		userId = UserInfo.getInstance().getUserId();
	}

	/**
	 * 修改密码
	 * 
	 * @param oldPwd
	 * @param newPwd
	 */
	public void alertPwd(String oldPwd, String newPwd) {
		baseView.showfxDialog();
		// Both endpoints take the user id, old password and new password in the same order, and
		// the id is read fresh from UserInfo here.
		addSubscription(AppInfo.isGeren ? apiService.alertPwd(UserInfo.getInstance().getUserId(), oldPwd, newPwd)
				: apiService.httpChangePassword(UserInfo.getInstance().getUserId(), oldPwd, newPwd),
				new FxSubscriber<BaseModel>(baseView) {
					public void onSuccess(BaseModel baseModel) {
						// Success is reported with code 10 and a message for the view to show.
						baseView.httpSucceed(10,
								"密码修改成功！");
					};
				});
	}
}
