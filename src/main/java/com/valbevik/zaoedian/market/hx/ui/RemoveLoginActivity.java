/*
 * Shows a notice after the current account is logged out, either because it signed in elsewhere or
 * because it was removed, as chosen by two boolean intent extras. onCreate clears the local login
 * state, logs out of the IM helper, then sets the title and message. finishActivity asks
 * ActivityUtil to finish all activities and opens LoginActivity.
 */
package com.valbevik.zaoedian.market.hx.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.hx.constant.ImHelper;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

/**
 * 显示被移除或者另一登陆的界面
 */
public class RemoveLoginActivity extends FxActivity {

	public boolean isConflict = false;
	private  boolean isCurrentAccountRemoved = false;
	@BindView(R.id.tv_msg)
	TextView tv_msg;

	@Override
	protected void initView() {
		setContentView(R.layout.ease_activity_removerlogin);
		isShake = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onBack();

		UserInfo.getInstance().exitLogin();
		// Both extras default to false; when neither is set, the title and tv_msg keep whatever
		// the layout gives them.
		isConflict = getIntent().getBooleanExtra("conflict",false);
		isCurrentAccountRemoved = getIntent().getBooleanExtra("account_removed", false);
		ImHelper.getInstance().logout(false, null);
		UserInfo.getInstance().exitLogin();

		// Conflict is tested first, so if both extras are true the conflict title and text are
		// shown.
		if (isConflict) {
			setTitle(R.string.Logoff_notification);
			tv_msg.setText(R.string.connect_conflict);
		} else if(isCurrentAccountRemoved){
			setTitle(R.string.Remove_the_notification);
			tv_msg.setText(R.string.em_user_remove);
		}
	}

	@Override
	public void finishActivity() {
		// Other activities are finished before LoginActivity is started, so the login screen is
		// left on top.
		ActivityUtil.getInstance().finishAllActivity();
		ZpJumpUtil.getInstance().startBaseActivity(context,LoginActivity.class);
	}
}
