/*
 * Runs the sign-up screen for either an individual or a business account, switching between the
 * two with registerType and the visibility of the company block llCom. Every tap reaches onClick,
 * which opens the region screen, shows the company type picker, toggles consent, requests an SMS
 * code with a countdown, or validates the form and submits it through RegisterPagePresenter.
 * Results come back through onActivityResult for the chosen region and through httpSucceed and
 * httpSucceedList for presenter responses. A finished registration hands the phone number and
 * account kind back to the caller and closes the screen.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.bean.BeContent;
import com.valbevik.zaoedian.market.presenter.RegisterPagePresenter;
import com.valbevik.zaoedian.market.ui.address.ProvinceActivity;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeCount;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterPageActivity extends FxActivity {
    LinearLayout llCom;
    TextView tvPerson;
    TextView tvEnterprise;
    TextView tvCode;
    ImageView agree;
    EditText edPhone;
    EditText etAuthCode;
    EditText etPassword;
    EditText etPassword1;
    EditText etReferralCode;
    EditText etCompanyName;
    EditText etContacts;
    EditText etDetailedAddress;
    TextView tvComType;
    TextView tvArea;

    private RegisterPagePresenter presenter;
    private TimeCount time;
    private OptionsPickerView pvOptions;

    /**
     * Consent flag flipped by the agree icon; submit stops with a toast while it is false, so a
     * fresh screen cannot register until the icon has been tapped once.
     */
    private boolean isAgree = false;

    /**
     * Holds the chosen region; it starts empty in onCreate, is filled only by a successful 1001
     * result, and its three ids go into the business request.
     */
    private BeAdd beAddress;

    /**
     * true means individual sign-up and false means business; the two tab labels flip it, and it
     * is returned to the caller as _type.
     */
    private boolean registerType = true;

    /**
     * Filled by httpSucceedList and read by index in the picker callback; this same list object is
     * handed to setPicker.
     */
    private ArrayList<BeContent> comTypeList = new ArrayList<>();
    /**
     * Stays null until the picker fires, and is sent as it is in the business request.
     */
    private String companyTypeId;

    @Override
    protected void initView() {
        this.setContentView(R.layout.activity_register_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegisterPagePresenter(this);
        onBack();
        setTitle(R.string.fx_register);
        beAddress = new BeAdd();
        presenter.httpGetDiaList(1);
        // Gives tvCode a timer of 60000 ms with 1000 ms steps; the tv_code branch starts it and
        // onDestroy cancels it.
        time = new TimeCount(tvCode, 60000, 1000);

        // options1 is the picked row, so picking row 2 sets both the label and companyTypeId from
        // comTypeList.get(2), and the shown text and the sent id come from the same entry.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvComType.setText(comTypeList.get(options1).getContent());
                companyTypeId = comTypeList.get(options1).getId();
            }
        }).build();
        pvOptions.setPicker(comTypeList);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                ZpJumpUtil.getInstance().startProvinceActivity(this, ProvinceActivity.class, beAddress, 1001);
                break;
            case R.id.tv_comType:
                pvOptions.show();
                break;
            case R.id.btn_affirm:
                // etReferralCode is not passed to this check, so it may be left empty. The company
                // fields are checked only in enterprise mode, where they show.
                if (CheckUtil.checkEditText(context, edPhone, etAuthCode, etPassword, etPassword1)
                        && (registerType || CheckUtil.checkEditText(context, etCompanyName, etContacts, tvComType, tvArea, etDetailedAddress))) {
                    // Checks run in order: required fields, then consent, then isEdit for the
                    // password rules, and only when all pass does registerType choose one of the
                    // two presenter calls.
                    if (!isAgree) {
                        ToastUtil.showToast(context, getString(R.string.fx_book_agree));
                    } else if (isEdit()) {
                        if (registerType) {
                            presenter.httpIndividualRegistration(edPhone.getText().toString().trim(), etPassword.getText().toString().trim(), etAuthCode.getText().toString().trim(), etReferralCode.getText().toString().trim());
                        } else {
                            presenter.httpBusinessRegistration(edPhone.getText().toString().trim(), etPassword.getText().toString().trim(), etAuthCode.getText().toString().trim(), etCompanyName.getText().toString().trim(), etContacts.getText().toString().trim(), companyTypeId, beAddress.getProvinceId(), beAddress.getCityId(), beAddress.getDistrictId(), etDetailedAddress.getText().toString().trim(),etReferralCode.getText().toString().trim());
                        }
                    }
                }
                break;
            case R.id.agree:
                // Each tap inverts isAgree and swaps the icon between the two drawables, so the
                // flag and the picture stay in step.
                if (isAgree) {
                    isAgree = false;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal));
                } else {
                    isAgree = true;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal2));
                }
                break;
            case R.id.tv_code:
                // The number is checked untrimmed but sent trimmed, and time.start() runs before
                // the request whatever its outcome.
                if (StringUtil.mobilePhone(edPhone.getText().toString(), false)) {
                    time.start();
                    presenter.httpSendSmsCodeNew(edPhone.getText().toString().trim(), false);
                } else {
                    ToastUtil.showToast(context, getString(R.string.fx_input_phone));
                }
                break;
            case R.id.tv_person:
                // Company fields already typed are kept but hidden, and they are not sent while
                // registerType is true.
                registerType = true;
                llCom.setVisibility(View.GONE);
                tvPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.draw_app_bottom);
                tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.tv_enterprise:
                registerType = false;
                llCom.setVisibility(View.VISIBLE);
                tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.draw_app_bottom);
                tvPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
    }

    /**
     * Trimmed length must be at least 6, so "abc12" fails at 5; then both boxes must match exactly
     * on untrimmed text, so "abcdef" and "abcdef " differ. Each failure shows its own toast and
     * returns false.
     */
    public boolean isEdit() {
        if (etPassword.getText().toString().trim().length() < 6) {
            ToastUtil.showToast(this, R.string.fx_hint_password_long);
            return false;
        }
        if (!etPassword.getText().toString().equals(etPassword1.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_input_pwd2));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves beAddress and tvArea as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    BeAdd add = (BeAdd) data.getSerializableExtra("_object");
                    if (add != null) {
                        // Values are copied into the existing beAddress instead of replacing it,
                        // so the next launch of the province screen gets the latest pick.
                        beAddress.setCityId(add.getCityId());
                        beAddress.setProvinceId(add.getProvinceId());
                        beAddress.setDistrictId(add.getDistrictId());
                        beAddress.setCityName(add.getCityName());
                        beAddress.setProvinceName(add.getProvinceName());
                        beAddress.setDistrictName(add.getDistrictName());
                        // Names are joined with no separator, so province A, city B and district C
                        // show as ABC.
                        tvArea.setText(beAddress.getProvinceName() + beAddress.getCityName() + beAddress.getDistrictName());
                    }
                    break;
            }
        }
    }

    @Override
    public void httpSucceed(int what, Object result) {
        // 10: SMS code sent, 12: registration done
        if (what == 10) {
            ToastUtil.showToast(this, "验证码发送成功，请注意查收");
        } else if (what == 12) {
            // Hands back the untrimmed phone as _title and the account kind as _type.
            Intent intent = new Intent();
            intent.putExtra("_title", edPhone.getText().toString());
            intent.putExtra("_type", registerType);
            setResult(RESULT_OK, intent);
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void httpSucceedList(int flag, List list, int res) {
        // 11: company type list
        if (flag == 11) {
            // Appends to the same list object that was given to the picker.
            comTypeList.addAll(list);
        }
    }
}
