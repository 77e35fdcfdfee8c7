/*
 * Drives a form for creating or editing a sub-shop: the "_type" extra picks the mode, and in edit
 * mode the form is pre-filled from the serialized shop. onCreate builds two option pickers, one
 * for shop nature and one for start and end hours, then asks the presenter for the nature list.
 * Clicks open these pickers or child screens for region, map location and staff, and
 * onActivityResult copies their results into fields and into beSubShop. Save runs ifCanSubmit and
 * then passes every field to the presenter, and flag 10 in httpSucceed closes the screen.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.PhotoActivity;
import com.valbevik.zaoedian.market.base.bean.BeContent;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.presenter.shop.SubShopPresenter;
import com.valbevik.zaoedian.market.ui.address.ProvinceActivity;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.map.BaiDuMapActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

public class AddSubShopActivity extends PhotoActivity {

    ImageView ivIcon;
    EditText etShopName;
    EditText etPrincipal;
    EditText etPrincipalTel;
    TextView tvSelOpeningHours;
    TextView tvArea;
    TextView tvSite;
    TextView tvSelNature;
    TextView tvSelStaff;
    Switch seOperatingStatus;
    private SubShopPresenter presenter;
    /**
     * Carries the province, city and county ids that save sends; in edit mode it is the object
     * passed in, and its id identifies the shop being edited.
     */
    private BeSubShop beSubShop;
    /**
     * Request codes that onActivityResult compares against; they must stay distinct.
     */
    private final int SELECT_SITE = 101;
    private final int SELECT_STAFF = 102;
    private final int SELECR_MAP = 103;
    private int pageType;//1编辑过来的
    private BeAdd beAddress;
    private String businessStartTime;
    private String businessEndTime;
    private String staffIds;
    /**
     * lat and lng are set only by a map result, so they stay null on save unless the map screen
     * returned.
     */
    private String lat;
    private String lng;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_sub_shop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SubShopPresenter(context);
        onBack();
        // Any value other than 1, including the default 0 when the extra is absent, means create
        // mode.
        pageType = getIntent().getIntExtra("_type", 0);
        if (pageType == 1) {
            beSubShop = (BeSubShop) getIntent().getSerializableExtra("_object");
            setTitle("编辑门店信息");
            initUI();
        } else {
            beSubShop = new BeSubShop();
            setTitle("新增门店");
        }
        beAddress = new BeAdd();
        // options1 indexes comTypeList; the chosen item's id goes into staffId, which save sends
        // as the shop-nature id.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSelNature.setText(comTypeList.get(options1).getContent());
                staffId = comTypeList.get(options1).getId();
            }
        }).build();
        pvOptions.setPicker(comTypeList);

        // Copies the shared AppInfo.listTime so both hour wheels read from this activity's own
        // list.
        listTime.addAll(AppInfo.listTime);
        // options1 is the start wheel and option2 the end wheel, both over listTime. Items are
        // compared by getIndex, so an end index of 3 against a start of 5 shows a toast and keeps
        // the earlier times, while equal indexes are accepted.
        hoursOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listTime.get(option2).getIndex() < listTime.get(options1).getIndex()) {
                    showToast("营业结束时间不能早于开始时间");
                } else {
                    businessStartTime = listTime.get(options1).getContent();
                    businessEndTime = listTime.get(option2).getContent();
                    tvSelOpeningHours.setText(businessStartTime + "至" + businessEndTime + "营业");
                }
            }
        }).build();
        // The same list feeds both columns, and the null third list leaves only two wheels.
        hoursOptions.setNPicker(listTime, listTime, null);
        httpData();
    }

    /**
     * The hours label gets fixed text, but the stored start and end times come from the shop, so
     * saving without reopening the picker resends the existing times.
     */
    private void initUI() {
        PicassoUtil.showNoneImage(context, beSubShop.getLogoUrl(), ivIcon, R.drawable.ico_default_image);
        etShopName.setText(beSubShop.getShopName());
        etPrincipal.setText(beSubShop.getContactPerson());
        etPrincipalTel.setText(beSubShop.getContactPhone());
        tvSelOpeningHours.setText("开始时间-结束时间");
        businessStartTime = beSubShop.getBusinessStartTime();
        businessEndTime = beSubShop.getBusinessEndTime();
        tvArea.setText(beSubShop.getArea());
        tvSite.setText(beSubShop.getAddress());
        tvSelNature.setText(beSubShop.getShopAttrName());
        staffId = beSubShop.getShopAttrId();
        tvSelStaff.setText("共选择" + beSubShop.getUserNum() + "个员工");
        staffIds = beSubShop.getUserIds();
        seOperatingStatus.setChecked(beSubShop.getBusinessFlag());
    }

    /**
     * The list this requests arrives in httpSucceedList under flag 11 and fills comTypeList.
     */
    @Override
    public void httpData() {
        super.httpData();
        presenter.httpGetDiaList(2);
    }

    @Override
    public void httpSucceed(int flag, Object object) {
        super.httpSucceed(flag, object);
        // 10: shop saved
        if (flag == 10) {
            if (pageType == 1) {
                showToast("店铺编辑成功");
            } else {
                showToast("店铺新增成功");
            }
            finishActivity();
        }
    }

    @Override
    protected void uploadSuccessful(BeUploadImg beUploadImg) {
        PicassoUtil.showRoundImage(context, beUploadImg.getFileUrl(), ivIcon, R.drawable.ico_wd_tx);
    }

    /**
     * Every bound clickable view routes here, and the branch is chosen by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon://图标
                dialog.show();
                break;
            case R.id.tv_save://保存
                // The last id argument is an empty string when creating and the shop's id when
                // editing; staffId carries the nature id, and staffIds carries the chosen staff.
                if (ifCanSubmit())
                    presenter.httpAddSubShop(coverId, CheckUtil.getTextString(etShopName), CheckUtil.getTextString(etPrincipal)
                            , CheckUtil.getTextString(etPrincipalTel), beSubShop.getProvinceId(),
                            beSubShop.getCityId(), beSubShop.getCountyId(), CheckUtil.getTextString(tvSite), staffIds
                            , seOperatingStatus.isChecked(), staffId, businessStartTime, businessEndTime, pageType == 1 ? beSubShop.getId() : "", lat, lng);
                break;
            case R.id.tv_selOpeningHours://选择营业时间
                hoursOptions.show();
                break;
            case R.id.tv_area://地区
                // The current beAddress is passed along, and the result comes back under
                // SELECT_SITE.
                ZpJumpUtil.getInstance().startProvinceActivity(AddSubShopActivity.this, ProvinceActivity.class, beAddress, SELECT_SITE);
                break;
            case R.id.tv_site://地图定位
                ZpJumpUtil.getInstance().startBaseActivityForResult(this, BaiDuMapActivity.class, null, SELECR_MAP);
                break;
            case R.id.tv_selNature://门店性质
                pvOptions.show();
                break;
            case R.id.tv_selStaff://选择员工
                ZpJumpUtil.getInstance().startStaffListActivity(this, SELECT_STAFF);
                break;
        }
    }

    /**
     * Returns false as soon as CheckUtil rejects one of the views. It also returns false when no
     * province id is set, which only a region result or an edited shop supplies.
     */
    public boolean ifCanSubmit() {
        if (!CheckUtil.checkEditText(context, etShopName,
                etPrincipal, etPrincipalTel, tvSelOpeningHours, tvArea, tvSite, tvSelNature, tvSelOpeningHours))
            return false;
        if (StringUtil.isEmpty(beSubShop.getProvinceId())) {
            showToast("请重新选择地址");
            return false;
        }
        return true;
    }

    private OptionsPickerView pvOptions;
    /**
     * Each delivery with flag 11 appends to this list, and the nature picker reads it by index.
     */
    private ArrayList<BeContent> comTypeList = new ArrayList<>();
    private List<BeContent> listTime = new ArrayList<>();
    private OptionsPickerView hoursOptions;
    /**
     * Starts empty, so save sends an empty string until a nature is picked or loaded in edit mode.
     */
    private String staffId = "";

    @Override
    public void httpSucceedList(int flag, List list, int flag1) {
        // 11: shop nature dictionary list
        if (flag == 11) {
            comTypeList.addAll(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code ignores the reply, leaving fields as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_SITE) {
                BeAdd beAdd = (BeAdd) data.getSerializableExtra("_object");
                if (beAdd != null) {
                    beAddress = beAdd;
                    beSubShop.setProvinceId(beAdd.getProvinceId());
                    beSubShop.setCityId(beAddress.getCityId());
                    // The picker's district id is stored as the shop's county id.
                    beSubShop.setCountyId(beAddress.getDistrictId());
                    tvArea.setText(beAddress.getProvinceName() + beAddress.getCityName() + beAddress.getDistrictName());
                }
            } else if (requestCode == SELECT_STAFF) {
                // Staff ids and the display label come straight from the extras, overwriting any
                // loaded from an edited shop.
                staffIds = data.getStringExtra("_ids");
                tvSelStaff.setText(data.getStringExtra("_name"));
            } else if (requestCode == SELECR_MAP) {
                // The map screen returns its place name plus latitude and longitude as strings.
                String name = data.getStringExtra("_name");
                lat = data.getStringExtra("latitude");
                lng = data.getStringExtra("longitude");
                tvSite.setText(name);
                Log.i("snn", "lat:" + lat + "lon:" + lng);
            }

        }
    }
}
