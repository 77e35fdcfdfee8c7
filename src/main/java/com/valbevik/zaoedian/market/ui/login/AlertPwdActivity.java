/*
 * Lets the user change their password. Three checkboxes switch the old, new and repeated new
 * password fields between plain and masked text. The bound btn_register button runs isEdit, and
 * only then sends the new and old passwords through AlertPerenter. When the presenter reports code
 * 10, the screen shows its message, clears the session, opens the login screen and closes other
 * activities.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.presenter.AlertPerenter;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

/**
 * 修改密码
 */
public class AlertPwdActivity extends FxActivity {
    /**
     * Set by AlertPwdActivity_ViewBinding and set to null again by its unbind; onCreate needs them
     * set once super.onCreate returns.
     */
    EditText oldPwd;
    CheckBox rbYan1;
    EditText newPwd;
    CheckBox rbYan2;
    EditText newPwd1;
    CheckBox rbYan3;
    AlertPerenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter=new AlertPerenter(this);
        setTitle(R.string.fx_tit_alert);
        // Checked shows the old password as plain text, and unchecked restores the password
        // variation. The cursor is then put back at the end of the text, since changing the input
        // type can move it.
        rbYan1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(oldPwd.getText(), oldPwd.getText().length());
            }
        });
        // Same toggle for the new password field.
        rbYan2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(newPwd.getText(), newPwd.getText().length());
            }
        });
        // Same toggle for the repeated new password field.
        rbYan3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPwd1.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    newPwd1.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(newPwd1.getText(), newPwd1.getText().length());
            }
        });
    }


    @Override
    protected void initView() {
        // The layout must contain old_pwd, new_pwd, new_pwd1, rb_yan1 to rb_yan3 and btn_register,
        // because the binding class requires all of them.
        setContentView(R.layout.activity_alert);
    }

    /**
     * Reached through the binding's debounced listener; the id check keeps any other view from
     * starting the request.
     */
    public void onClick(View v) {
        if (v.getId()==R.id.btn_register){
            if (isEdit()){
                // The new password is passed first and the old one second. Both are trimmed here;
                // isEdit checks the new password's trimmed length but compares the text as typed.
                presenter.alertPwd(newPwd.getText().toString().trim(), oldPwd.getText().toString().trim());
            }
        }
    }

    /**
     * Stops at the first failed check, each with its own toast. The checks run in order: old
     * password, new password, a trimmed new password of at least 6 characters, the confirmation,
     * and a match. For example, "abc12 " trims to 5 characters and fails the length check.
     */
    public boolean isEdit(){
        if (StringUtil.isEmpty(oldPwd.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_toast_old));
            return false;
        }else if (StringUtil.isEmpty(newPwd.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_toast_new));
            return false;
        }else  if (newPwd.getText().toString().trim().length()<6){
            ToastUtil.showToast(this, R.string.fx_hint_password_long);
            return false;
        }else if (StringUtil.isEmpty(newPwd1.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_toast_new1));
            return false;
        }else if (!newPwd.getText().toString().equals(newPwd1.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_toast_pwd));
            return false;
        }
        return true;
    }

    @Override
    public void httpSucceed(int what, Object obj) {
        super.httpSucceed(what, obj);
        // Code 10 marks a finished password change. obj is cast to String, so the presenter must
        // pass the message text; the session is cleared before the login screen opens.
        if (what==10){
            showToast((String) obj);
            UserInfo.getInstance().exitLogin();
            //返回登录页
            ZpJumpUtil.getInstance().startBaseActivity(context, LoginActivity.class);
            ActivityUtil.getInstance().finishAllActivityOrLogin();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the presenter's subscriptions are released while the
        // activity still exists.
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
