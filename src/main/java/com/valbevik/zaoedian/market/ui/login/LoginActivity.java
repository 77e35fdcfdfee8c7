/*
 * Runs the login screen: it restores the saved user name and password into the form, allows a
 * login only when the form is filled and the agreement box is ticked, and passes the credentials
 * or a WeChat or QQ authorization to LoginPerenter. On success, the LoginView callback stores the
 * user and opens MainActivity. onCreate builds the presenter before calling super.onCreate and
 * uses the bound views only after that call. The agreement checkbox takes its state from SpUtil,
 * and confirming the first-launch dialog saves that state there. Results from the register screen
 * and from the social SDK both come back through onActivityResult.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.dialog.AgreementDialog;
import com.valbevik.zaoedian.market.presenter.LoginPerenter;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.util.SpUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.UmentLoginUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.LoginView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends FxActivity {

    EditText edPhone;
    EditText edCheckcode;
    CheckBox rbYan;
    CheckBox rbPwd;
    TextView tvPerson;
    TextView tvEnterprise;
    CheckBox personReg;

    /**
     * Wraps the Umeng share API: it is registered against this activity in onCreate, receives SSO
     * results in onActivityResult and is released in onDestroy.
     */
    private UmentLoginUtil wxLoginUtil;
    LoginPerenter loginPerenter;
    private SpUtil spUtil;
    /**
     * isCheck fills username and password, and the login call reads them right after, so they hold
     * the last validated input rather than the live field text.
     */
    private String username;
    private String password;
    /**
     * Passed to UserInfo.loginUser on success; it starts true and changes only when rbPwd is
     * toggled, so a box that is never touched counts as remembering.
     */
    private boolean isRemember = true;
    private boolean registerType = true;// 注册类型  true 个人 false 企业

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the base class already sees false if it reads the
        // flag during its own onCreate.
        isShake = false;
        // Created before super.onCreate; a null user in the callback is treated as a data error
        // and leaves this screen open.
        loginPerenter = new LoginPerenter(this, this, new LoginView() {
            @Override
            public void loginSuccess(BeUser beUser) {
                if (null != beUser) {
                    // The user is stored before MainActivity is started, so the next screen can
                    // already read it.
                    UserInfo.getInstance().loginUser(beUser,isRemember);
                    ZpJumpUtil.getInstance().startBaseActivity(context, MainActivity.class);
                    finishActivity();
                } else {
                    ToastUtil.showToast(context, R.string.fx_data_error);
                }
            }
        });
        // From here on the bound view fields are dereferenced, so the base onCreate must have set
        // the layout and bound them by this point.
        super.onCreate(savedInstanceState);
        spUtil = new SpUtil();
        wxLoginUtil = new UmentLoginUtil();
        // Done in onCreate so it is in place before any WeChat or QQ button can be clicked.
        wxLoginUtil.regToLogin(this);
        edPhone.setText(spUtil.getUser().getUserName());
        rbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRemember = isChecked;
            }
        });
        String userName = new SpUtil().getUser().getUserName();
        String password = new SpUtil().getUser().getPassword();
        // The saved name and password fill the form only when non-empty, with the cursor placed at
        // the end; an empty saved value leaves the field as it is.
        if (!TextUtils.isEmpty(userName)) {
            edPhone.setText(userName);
            edPhone.setSelection(edPhone.getText().length());
        }
        if (!TextUtils.isEmpty(password)) {
            edCheckcode.setText(password);
            edCheckcode.setSelection(edCheckcode.getText().length());
        }
        // 密码显示与隐藏
        rbYan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Plain TYPE_CLASS_TEXT shows the characters; adding TYPE_TEXT_VARIATION_PASSWORD
                // masks them again.
                if (isChecked) {
                    edCheckcode.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    edCheckcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type is swapped.
                Selection.setSelection(edCheckcode.getText(), edCheckcode.getText().length());
            }
        });
        initFirstTips();
        initLoginProtocol();
    }

    private void initFirstTips() {
        // personReg mirrors the stored flag; when the flag is already true, no dialog is shown.
        boolean loginAgreementType = new SpUtil().getLoginAgreementType();
        personReg.setChecked(loginAgreementType);
        if(loginAgreementType) return;
        // Only sureClick ticks the box and stores true, so if the dialog is never confirmed the
        // flag stays false and the dialog appears again the next time this screen is created.
        AgreementDialog agreementDialog = new AgreementDialog(context) {
            @Override
            public void sureClick() {
                super.sureClick();
                personReg.setChecked(true);
                new SpUtil().putLoginAgreementType(true);
            }
        };
        agreementDialog.show();
    }

    private void initLoginProtocol() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("阅读并同意《用户协议》和《隐私政策》");
        ClickableSpan spanUse = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ZpJumpUtil.getInstance().startWebActivity(context, "https://api.shop.example/v1/configApp/serviceAgreement","用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline and draws the title in the app colour; the
                // privacy span below does the same.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.fx_app_bg));
            }
        };
        ClickableSpan spanPrivacy = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ZpJumpUtil.getInstance().startWebActivity(context, "https://api.shop.example/v1/configApp/privacyAgreement","隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.fx_app_bg));
            }
        };
        // Offsets count characters of the appended text: 5 to 11 covers 《用户协议》 and 12 to 18 covers
        // 《隐私政策》, brackets included, so editing the sentence means recomputing both ranges.
        style.setSpan(spanUse, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(spanPrivacy, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //防止文字点击无反应
        personReg.setMovementMethod(LinkMovementMethod.getInstance());
        personReg.setText(style);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
    }

    /**
     * Reached through the click listeners set in LoginActivity_ViewBinding; it branches on the id
     * of the clicked view.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regest:
                // 1029: the register screen hands back the phone (see onActivityResult)
                ZpJumpUtil.getInstance().startBaseActivityForResult(this, RegisterPageActivity.class, null, 1029);
                break;
            case R.id.btn_login:
                // isCheck must run first, because it copies the field text into username and
                // password for httpLogin.
                if (isCheck()) {// 登录
                    loginPerenter.httpLogin(username, password,false);
                }
                break;
            case R.id.forget_pwd:
                ZpJumpUtil.getInstance().startBaseActivity(context, ForgetActivity.class);
                break;
            // Each provider's icon and its surrounding view share one branch; the authorization
            // result goes to the presenter's umPlatformInfoListener.
            case R.id.imWeiX:
            case R.id.vWeiX:
                wxLoginUtil.sendWxLogin(SHARE_MEDIA.WEIXIN, loginPerenter.umPlatformInfoListener);
                break;
            case R.id.imQQ:
            case R.id.vQQ:
                wxLoginUtil.sendWxLogin(SHARE_MEDIA.QQ, loginPerenter.umPlatformInfoListener);
                break;
            // The two choices act as a radio pair: each one sets registerType and puts the chosen
            // icon on itself and the plain icon on the other.
            case R.id.tv_person:
                registerType = true;
                tvPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose_yes,0,0,0);
                tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose,0,0,0);
                break;
            case R.id.tv_enterprise:
                registerType = false;
                tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose_yes,0,0,0);
                tvPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose,0,0,0);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in the order phone, password, agreement and stop at the first failure with a
     * toast; isEmpty does not trim, so a value made only of spaces passes.
     */
    public boolean isCheck() {
        username = edPhone.getText().toString();
        password = edCheckcode.getText().toString();
        if (username.isEmpty()) {
            ToastUtil.showToast(context, R.string.fx_hind_phone);
            return false;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast(context, getString(R.string.fx_hint_checkcode));
            return false;
        }
        if(!personReg.isChecked()){
            ToastUtil.showToast(context, "请阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册完成后返回结果
        if (resultCode == RESULT_OK && requestCode == 1029) {
            String phone = data.getStringExtra("_title");
            registerType = data.getBooleanExtra("_type",true);
            edPhone.setText(phone);
        }
        /** 使用SSO授权必须添加如下代码 */
        wxLoginUtil.getmShareAPI().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Shuts down the SDK and presenter work started in onCreate before the base class finishes
        // destruction.
        wxLoginUtil.getmShareAPI().release();
        loginPerenter.onUnsubscribe();
        super.onDestroy();
    }

}
