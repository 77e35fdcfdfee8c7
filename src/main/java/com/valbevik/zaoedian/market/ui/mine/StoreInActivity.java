/*
 * Collects a store registration form and submits it through InStorePerenter. As the user types,
 * each text field's watcher copies its value into the shared beStore object, while the region
 * picker fills the region ids and the location lookup fills the address detail. Submitting then
 * only validates and sends beStore. The SMS button checks the phone number, starts the countdown
 * and asks the presenter for a code. Presenter replies arrive in registSueecss, sendSmsSuccess and
 * sendSmsFail, and each password field has a check box that toggles masking.
 */
package com.valbevik.zaoedian.market.ui.mine;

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

import com.baidu.location.BDLocation;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.presenter.InStorePerenter;
import com.valbevik.zaoedian.market.ui.address.ProvinceActivity;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.login.bean.BeRegistStore;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeCount;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.InStoreView;
import com.valbevik.zaoedian.market.watcher.FxText;

public class StoreInActivity extends LocationActivity implements InStoreView {
    /**
     * Views assigned by StoreInActivity_ViewBinding, which also routes clicks on several of them
     * to fxOnclick.
     */
    EditText storeName;
    TextView storeAddress;
    EditText storeAddrDetail;
    EditText username;
    EditText password;
    CheckBox rbYan1;
    EditText passwordConfirm;
    CheckBox rbYan2;
    EditText contactPerson;
    EditText contactPhone;
    EditText codeText;

    TextView codeBtn;

    EditText recommendedCode;

    ImageView agree;
    TextView textProtocol;

    InStorePerenter perenter;
    private TimeCount time;
    /**
     * beAddress holds the region names for the address label; it is created just before the picker
     * first opens and reused by each pick's result.
     */
    private BeAdd beAddress;
    private BeRegistStore beStore;
    /**
     * Starts false, so submission is refused until the agree image has been tapped an odd number
     * of times.
     */
    private boolean isAgree = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_store_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        perenter = new InStorePerenter(this, this);
        setTitle(R.string.tit_in_shop);
        textProtocol.setText(Html.fromHtml(getString(R.string.fx_html_hotel_protocol)));

        beStore = new BeRegistStore();
        // Countdown tied to codeBtn with a 60000 ms span and a 1000 ms step; started on each
        // accepted SMS request.
        time = new TimeCount(codeBtn, 60000, 1000);
        // Watchers are attached here, before any typing, so beStore captures every edit.
        listenerEditChange();


        rbYan1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                // Checked shows the password as plain text; unchecked restores masking with the
                // password variation flag.
                if (ischeck) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                Selection.setSelection(password.getText(), password.getText().length());
            }
        });
        rbYan2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    passwordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(passwordConfirm.getText(), passwordConfirm.getText().length());
            }
        });
    }

    @Override
    public void registSueecss(String result) {
        // On success the result string from the presenter is opened in a web page and the form
        // closes.
        ZpJumpUtil.getInstance().startWebActivity(context, result, "入驻结果");
        finishActivity();
    }

    @Override
    public void sendSmsFail(String result) {
        ToastUtil.showToast(context, result);
        // cancel stops the countdown; onFinish is then called directly so its end-of-countdown
        // handling for codeBtn runs at once rather than after the remaining span.
        time.cancel();
        time.onFinish();
    }

    @Override
    public void sendSmsSuccess(String result) {
        ToastUtil.showToast(context, result);
    }

    public void fxOnclick(View view) {
        switch (view.getId()) {
            case R.id.store_address:
                // The request code 1001 passed here is the one onActivityResult matches to read
                // the picked region.
                if (beAddress == null)
                    beAddress = new BeAdd();
                ZpJumpUtil.getInstance().startProvinceActivity(this, ProvinceActivity.class, beAddress, 1001);
                break;
            case R.id.text_protocol:
                ZpJumpUtil.getInstance().startWebActivity(context, "https://market.example/v1/configApp/settledAgreement", "");
                break;
            case R.id.agree:
                // Each tap flips isAgree and swaps the image between the two drawables to match.
                if (isAgree) {
                    isAgree = false;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal));
                } else {
                    isAgree = true;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal2));
                }
                break;
            case R.id.location_icon:
                startLocation();
                break;
            case R.id.code_btn:
                // The code is only requested when StringUtil accepts the phone; the countdown
                // starts before the request, and sendSmsFail resets it if sending fails.
                if (StringUtil.mobilePhone(contactPhone.getText().toString(), false)) {
                    time.start();
                    perenter.getSms(contactPhone.getText().toString());
                } else {
                    ToastUtil.showToast(context, "请输入合法手机号");
                }
                break;
            case R.id.commit_store_info:
                // Required fields are checked first, then checkInfo. Only after both pass is the
                // current user id written into beStore, which already holds the typed values, and
                // the form sent.
                if (CheckUtil.checkEditText(context, storeName, storeAddress, storeAddrDetail,
                        contactPerson, contactPhone, codeText)) {
                    if (checkInfo()) {
                        beStore.setUserId(UserInfo.getInstance().getUserId());
                        perenter.regist(beStore);

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);
        // isLocation comes from the base class. When both street and number are present they are
        // joined with no separator, e.g. "Main Rd" and "12" give "Main Rd12"; if either is null a
        // toast asks for manual input.
        if (isLocation) {
            if (bdLocation.getStreet() == null || bdLocation.getStreetNumber() == null) {
                ToastUtil.showToast(context, R.string.fx_toast_input_addr);
            } else {
                storeAddrDetail.setText(bdLocation.getStreet() + bdLocation.getStreetNumber());
            }
        } else {
            ToastUtil.showToast(context, "定位失败，请手动输入地址");
        }
    }

    /**
     * Each watcher mirrors one field into beStore on every change, so beStore always holds the
     * latest text; recommendedCode feeds setSaleNum.
     */
    public void listenerEditChange() {
        username.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setUserName(s.toString());
            }
        });
        password.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setPassword(s.toString());
            }
        });
        storeName.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setName(s.toString());
            }
        });
        storeAddrDetail.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setAddress(s.toString());
            }
        });
        contactPerson.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setContactPerson(s.toString());
            }
        });
        contactPhone.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setContactPhone(s.toString());
            }
        });
        codeText.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setSmsCode(s.toString());
            }
        });
        recommendedCode.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beStore.setSaleNum(s.toString());
            }
        });
    }

    /**
     * Agreement is checked before the password match, so a mismatch is only reported once the
     * terms are accepted; the comparison is exact, with no trimming.
     */
    public boolean checkInfo() {
        if (!isAgree) {
            ToastUtil.showToast(context, getString(R.string.fx_please_agree));
            return false;
        } else if (!password.getText().toString().equals(passwordConfirm.getText().toString())) {
            ToastUtil.showToast(context, getString(R.string.fx_toast_matching_pwd));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // beAddress is non-null here because the only launch using request 1001 creates it first.
        // The ids go into beStore, with the district id stored as the county id. The names go into
        // beAddress and the label, joined as province, city, district with no separator.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            BeAdd result = (BeAdd) data.getSerializableExtra("_object");
            if (result != null) {
                beStore.setCityId(result.getCityId());
                beStore.setProvinceId(result.getProvinceId());
                beStore.setCountyId(result.getDistrictId());
                beAddress.setCityName(result.getCityName());
                beAddress.setProvinceName(result.getProvinceName());
                beAddress.setDistrictName(result.getDistrictName());
                storeAddress.setText(beAddress.getProvinceName() + beAddress.getCityName() + beAddress.getDistrictName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        perenter.onUnsubscribe();
        // The countdown is cancelled so it stops ticking once the screen is gone.
        time.cancel();
        super.onDestroy();
    }
}
