/*
 * Runs a sign-up form with a nickname, a password entered twice, a phone number and an SMS code.
 * onClick validates with isEdit and then checkInfo before passing the four values to
 * RegisterPresenter. The code button validates the phone, starts a TimeCount on tvCode and asks
 * the presenter for a code. Outcomes come back through requestError: code 1 returns the nickname
 * as the _title extra with RESULT_OK and closes the screen, and code 2 ends the countdown early.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.presenter.RegisterPresenter;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeCount;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

public class RegisterActivity extends FxActivity {

    EditText userName;
    EditText password;
    CheckBox rbYan1;
    EditText password1;
    CheckBox rbYan2;
    EditText edPhone;
    EditText edCheckcode;
    TextView tvCode;
    ImageView agree;
    TextView textProtocol;

    RegisterPresenter presenter;
    /**
     * Starts false, so registration is refused until the agree image has been tapped an odd number
     * of times.
     */
    private boolean isAgree = false;
    /**
     * Created once in onCreate and reused for every code request; it is cancelled on error code 2
     * and in onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; nothing uses it before the first click.
        presenter = new RegisterPresenter(this);
        onBack();
        setTitle(R.string.fx_register);
        // Bound to tvCode with a total of 60 * 1000 and a step of 1000, which gives sixty steps.
        time = new TimeCount(tvCode, 60 * 1000L, 1000L);
        // The protocol text is an HTML string resource, rendered as styled text.
        textProtocol.setText(Html.fromHtml(getString(R.string.fx_html_bank_protocol)));
        // 密码显示与隐藏
        rbYan1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Keeps the cursor at the end after the masking changes; rbYan2 below does the
                // same for the confirmation field.
                Selection.setSelection(password.getText(), password.getText().length());
            }
        });
        rbYan2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    password1.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(password1.getText(), password1.getText().length());
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        isShake = false;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // isEdit reports field problems first; checkInfo then checks the agreement and
                // repeats the password match, so a filled form with the box unticked fails on the
                // agreement toast.
                if (isEdit()) {
                    if (!checkInfo()) {
                        return;
                    }
                    presenter.register(userName.getText().toString(), password.getText().toString(),
                            edPhone.getText().toString(), edCheckcode.getText().toString());
                }
                break;
            case R.id.tv_code:
                // Validation uses the raw phone text while the request sends it trimmed; the
                // countdown starts before the request, and requestError with code 2 is what stops
                // it early.
                if (StringUtil.mobilePhone(edPhone.getText().toString(), false)) {
                    time.start();
                    presenter.getSmsCode(edPhone.getText().toString().trim());
                } else {
                    ToastUtil.showToast(context, getString(R.string.fx_input_phone));
                }
                break;
            // Each tap toggles isAgree and swaps the image between two drawables; the image is the
            // only visible sign of the state.
            case R.id.agree:
                if (isAgree) {
                    isAgree = false;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal));
                } else {
                    isAgree = true;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal2));
                }
                break;
            case R.id.text_protocol:
                ZpJumpUtil.getInstance().startWebActivity(context, "https://api.shop.example/v1/configApp/regAgreement", "用户协议");
                break;
            default:
                break;
        }
    }

    /**
     * The agreement is checked before the password match, and the first failure returns with its
     * toast.
     */
    public boolean checkInfo() {
        if (!isAgree) {
            ToastUtil.showToast(context, getString(R.string.fx_book_agree));
            return false;
        } else if (!password.getText().toString().equals(password1.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_toast_matching_pwd));
            return false;
        }
        return true;
    }

    /**
     * Checks run from top to bottom and stop at the first failure: nickname, password, length,
     * confirmation, match, phone, code.
     */
    public boolean isEdit() {
        if (StringUtil.isEmptyTv(userName)) {
            ToastUtil.showToast(context, getString(R.string.fx_input_nickname));
            return false;
        } else if (StringUtil.isEmptyTv(password)) {
            ToastUtil.showToast(context, getString(R.string.fx_input_pwd1));
            return false;
        } else if (password.length()<6){
            ToastUtil.showToast(this,R.string.fx_hint_password_long);
            return false;
        } else if (StringUtil.isEmptyTv(password1)) {
            ToastUtil.showToast(context, getString(R.string.fx_input_pwd2));
            return false;
        } else if (!password.getText().toString().equals(password1.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_toast_matching_pwd));
            return false;
        } else if (!StringUtil.mobilePhone(edPhone.getText().toString(), false)) {
            ToastUtil.showToast(context, getString(R.string.fx_input_phone));
            return false;
        } else if (StringUtil.isEmptyTv(edCheckcode)) {
            ToastUtil.showToast(context, getString(R.string.fx_input_code));
            return false;
        }
        return true;
    }

    @Override
    public void requestError(int msg, String json) {
        super.requestError(msg, json);
        // Code 1 puts the nickname field text into _title for the caller before closing.
        if (msg == 1) {
            Intent intent = new Intent();
            intent.putExtra("_title", userName.getText().toString());
            setResult(RESULT_OK, intent);
            finishActivity();
        } else if (msg == 2) {
            // After cancelling, onFinish is run directly so the end-of-countdown handling happens
            // now rather than when the full time has passed.
            time.cancel();
            time.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onUnsubscribe();
        // Stops the countdown started from tv_code clicks along with the presenter's pending work.
        time.cancel();
        super.onDestroy();
    }
}
