/*
 * Resets a forgotten password with an SMS code. The code button starts a 60-second countdown on
 * its label and asks ForgetPerenter to send a code to the entered user name; a send failure stops
 * the countdown. The submit button checks the user name, code and new password and passes them to
 * the presenter, whose success callback shows a message and closes the screen. Two tabs switch a
 * personal or enterprise flag and move an underline drawable between them.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.presenter.ForgetPerenter;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeCount;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.view.ForgetView;

public class ForgetActivity extends FxActivity implements ForgetView {
    EditText mUser_name;
    EditText edPhone;
    EditText mEd_checkcode;
    TextView mTv_code;
    EditText mPassword;
    CheckBox rbYan;
    TextView tvPerson;
    TextView tvEnterprise;
    private TimeCount time;
    ForgetPerenter perenter;
    private boolean isPersonage=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        perenter=new ForgetPerenter(this,this);
        onBack();
        setTitle(R.string.fx_tit_forget);
        // The countdown lasts 60000 ms and ticks every 1000 ms, and it needs mTv_code bound before
        // this line.
        time = new TimeCount(mTv_code, 60000L, 1000L);
        rbYan = (CheckBox) getView(R.id.rb_yan);
        // Checked shows the new password as plain text; afterwards the cursor is put back at the
        // end of the text.
        rbYan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(mPassword.getText(), mPassword.getText().length());
            }
        });
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget);
        isShake = false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // The user name is trimmed, while the code and password are sent exactly as typed.
                if (CheckUtil.checkEditText(context, mUser_name, mEd_checkcode, mPassword)) {
                    perenter.forgetPassword(mUser_name.getText().toString().trim(),
                            mEd_checkcode.getText().toString(), mPassword.getText().toString());
                }
                break;
            case R.id.tv_code:
                if (StringUtil.isEmptyTv(mUser_name)) {//判断手机号码
                    ToastUtil.showToast(context, getString(R.string.fx_input_username));
                } else {
                    // The countdown starts before the request is sent, and sendSmsFail stops it
                    // again if sending fails.
                    time.start();
                    perenter.sendSmsCode(mUser_name.getText().toString().trim());
                }
                break;
            case R.id.tv_person:
                isPersonage=true;
                // The four arguments are start, top, end and bottom drawables, and 0 means none,
                // so only the selected tab keeps the draw_app_bottom underline.
                tvPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, 0,R.drawable.draw_app_bottom);
                tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, 0,0);
                break;
            case R.id.tv_enterprise:
                isPersonage=false;
                tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, 0,R.drawable.draw_app_bottom);
                tvPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, 0,0);
                break;
        }
    }

    @Override
    public void alterSueecss(String message) {
        ToastUtil.showToast(context,message);
        finishActivity();
    }

    @Override
    public void sendSmsFail(String message) {
        // cancel alone only stops the ticks, so onFinish is invoked directly to give the code
        // label its end-of-countdown state at once.
        time.cancel();
        time.onFinish();
        ToastUtil.showToast(context,message);
    }

    @Override
    protected void onDestroy() {
        perenter.onUnsubscribe();
        // Stops the countdown so it no longer updates the label after the screen is destroyed.
        time.cancel();
        super.onDestroy();
    }
}
