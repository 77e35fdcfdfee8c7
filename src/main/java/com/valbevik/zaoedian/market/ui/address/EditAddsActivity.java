/*
 * Lets the user create or edit a delivery address. onCreate reads a BeAdd from the "_object"
 * extra, and its presence switches the screen into edit mode and prefills the form. Region choice
 * is handed to ProvinceActivity under request code 1001, whose result is copied back into the same
 * beAddress, and a location fix can fill the detail field. The save menu item validates the form
 * through isEdit(), copies the trimmed text into beAddress and passes it to the presenter, which
 * reports back through commitSuccess. beAddress is the single object every step changes.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.presenter.EditAddPresenter;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.EditAddView;

public class EditAddsActivity extends LocationActivity implements EditAddView {
    EditAddPresenter presenter;
    EditText addName;
    EditText addPhone;
    TextView addCity;
    EditText detailaAdds;
    CheckBox cbSelect;

    //是否编辑1:.编辑，0.添加
    private boolean isEdit;
    /**
     * Address being built or edited. It starts blank in add mode, and it is also the object passed
     * to the region picker and to the presenter.
     */
    private BeAdd beAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new EditAddPresenter(this, this);
        beAddress = (BeAdd) getIntent().getSerializableExtra("_object");
        // No extra means add mode, so a blank BeAdd is used and the form stays empty. Otherwise
        // inflateView copies the passed address into the view fields, which must already be bound
        // at this point.
        if (null == beAddress) {
            beAddress = new BeAdd();
            isEdit = false;
        } else {
            inflateView();
            isEdit = true;
        }

        if (isEdit) {
            setTitle(R.string.fx_tit_edit_addess);
        } else {
            setTitle(R.string.fx_text_add_a);
        }
        // Registered after inflateView, so prefilling the checkbox in edit mode does not fire it;
        // the flag is written as the string "1" or "0" only when the user toggles it.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) { // 选择默认地址
                    beAddress.setDefaultFlag(String.valueOf(1));
                } else {
                    beAddress.setDefaultFlag(String.valueOf(0));
                }
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_addess);
    }

    /**
     * Also stamps the current user's id onto the address. The region line joins province, city and
     * district names with no separator.
     */
    private void inflateView() {
        beAddress.setUserId(UserInfo.getInstance().getUserId());
        addName.setText(beAddress.getConsignee());
        addPhone.setText(beAddress.getTel());
        addCity.setText(beAddress.getProvinceName() + beAddress.getCityName() + beAddress.getDistrictName());
        detailaAdds.setText(beAddress.getAddress());
        if (beAddress.getDefaultFlag()) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Reuses the shared main menu and renames its right button to the save label.
        menu.findItem(R.id.right_btn).setTitle(R.string.fx_menu_save);
        return super.onCreateOptionsMenu(menu);
    }

    /*菜单按钮*/
    @Override
    protected void setFxOnMenuItemClick(MenuItem item) {
        super.setFxOnMenuItemClick(item);
        /*编辑或保存*/
        if (isEdit()) {
            beAddress.setConsignee(addName.getText().toString().trim());
            beAddress.setTel(addPhone.getText().toString().trim());
            beAddress.setAddress(detailaAdds.getText().toString().trim());
            // Set again here because add mode never goes through inflateView.
            beAddress.setUserId(UserInfo.getInstance().getUserId());
            presenter.saveAdd(beAddress, this);
        }
    }

    /**
     * 校验输入内容
     */
    public boolean isEdit() {
        // Checks run in form order, and the first failure shows its toast and returns false, so
        // the user sees one message at a time. The phone must be non-empty and must also pass
        // StringUtil.mobilePhone.
        if (StringUtil.isEmpty(addName.getText().toString())) {
            // 请输入收货人
            ToastUtil.showToast(context, R.string.fx_toast_person_null);
            return false;
        }
        if (StringUtil.isEmpty(addPhone.getText().toString())) {
            // 请输入手机号
            ToastUtil.showToast(context, R.string.fx_toast_phone_null);
            return false;
        }
        if (!StringUtil.mobilePhone(addPhone.getText().toString(), false)) {
            ToastUtil.showToast(context, getString(R.string.fx_input_phone_));
            return false;
        }
        // The city text is set only by a region result or by prefill, so an empty value means no
        // region was chosen.
        if (StringUtil.isEmpty(addCity.getText().toString())) {
            // 请选择城市
            ToastUtil.showToast(context, R.string.fx_toast_city_null);
            return false;
        }
        if (StringUtil.isEmpty(detailaAdds.getText().toString())) {
            // 请输入详细地址
            ToastUtil.showToast(context, R.string.fx_toast_addr_null);
            return false;
        }
        return true;
    }

    //点击其他组件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_city: // 选择城市
                // Passes beAddress so the picker carries the current address; the result comes
                // back to onActivityResult under request code 1001.
                ZpJumpUtil.getInstance().startProvinceActivity(this, ProvinceActivity.class, beAddress,
                        1001);
                break;
            case R.id.add_location: // 定位
                startLocation();
                break;
        }
    }

    //覆写父类的定位
    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        // isLocation is read after the superclass has handled the fix. A fix with no street or
        // street number leaves the detail field untouched and asks for manual input; otherwise the
        // two are joined, so street "Main Rd" with number "12" gives "Main Rd12".
        if (isLocation) {
            if (location.getStreet() == null || location.getStreetNumber() == null) {
                ToastUtil.showToast(context, R.string.fx_toast_input_addr);
                return;
            }
            detailaAdds.setText(location.getStreet() + location.getStreetNumber());
        } else {
            ToastUtil.showToast(context, "定位失败，请手动输入地址");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the six region fields are copied from the returned object, so the name, phone,
        // detail and default flag typed so far are kept.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            BeAdd market = (BeAdd) data.getSerializableExtra("_object");
            if (null != market) {
                beAddress.setCityId(market.getCityId());
                beAddress.setProvinceId(market.getProvinceId());
                beAddress.setDistrictId(market.getDistrictId());
                beAddress.setCityName(market.getCityName());
                beAddress.setProvinceName(market.getProvinceName());
                beAddress.setDistrictName(market.getDistrictName());
                addCity.setText(beAddress.getProvinceName() + beAddress.getCityName() + beAddress.getDistrictName());
            }
        }
    }

    @Override
    public void commitSuccess(String msg) {
        ToastUtil.showToast(context, msg);
        // Closes the screen once the presenter reports a successful save.
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity is torn down.
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
