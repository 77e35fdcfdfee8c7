/*
 * Screen for submitting a new-product demand. The user picks a supplier from SupplierListActivity,
 * enters a name and remark, and may attach one photo through the inherited photo flow. On submit,
 * the fields and image ids go to NewDemandPresenter, which reports success with flag 206; the
 * screen then shows the message and closes. shopId and imgList carry state between the picker,
 * upload and submit steps.
 */
package com.valbevik.zaoedian.market.ui.demand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.PhotoActivity;
import com.valbevik.zaoedian.market.ui.supplier.SupplierListActivity;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 新品需求
 */
public class NewDemandActivity extends PhotoActivity {

    @BindView(R.id.tv_selShop)
    TextView tvSelShop;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Request code 101 (0x01 + 100) for the supplier picker, matched in onActivityResult.
     */
    private final int SELECT_SHOP = 0X01 + 100;
    private NewDemandPresenter presenter;
    /**
     * Null until a supplier is picked, then filled from the "_ids" extra.
     */
    private String shopId;
    /**
     * Holds at most one image, because each upload replaces its contents.
     */
    private List<NewDemandPresenter.BeImage> imgList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_demand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this activity as the view it reports results to.
        presenter = new NewDemandPresenter(this);
        onBack();
        setTitle("新品需求");
    }

    @OnClick({R.id.tv_selShop, R.id.iv_icon, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selShop:
                Bundle bundle = new Bundle();
                // The value 3 under "_type" is passed to the supplier list unchanged; the picked
                // ids and name come back through onActivityResult.
                bundle.putInt("_type", 3);
                ZpJumpUtil.getInstance().startBaseActivityForResult(this, SupplierListActivity.class, bundle, SELECT_SHOP);
                break;
            case R.id.iv_icon:
                // dialog is inherited from PhotoActivity; a finished upload arrives in
                // uploadSuccessful.
                dialog.show();
                break;
            case R.id.tv_submit:
                // Submits only when CheckUtil.checkEditText accepts the supplier label and the
                // name field; the remark is not checked.
                if (CheckUtil.checkEditText(this, tvSelShop, etName)) {
                    presenter.addNewDemand(CheckUtil.getTextString(etName), shopId, CheckUtil.getTextString(etRemark), imgList);
                }
                break;
        }
    }

    @Override
    public void httpSucceed(int flag, Object data) {
        super.httpSucceed(flag, data);
        // 206 is the code NewDemandPresenter sends on success, with the message to show as data.
        if (flag == 206) {
            showToast((String) data);
            finishActivity();
        }
    }

    @Override
    protected void uploadSuccessful(BeUploadImg beUploadImg) {
        // Cleared first so that a new photo replaces the earlier one instead of adding a second.
        imgList.clear();
        imgList.add(new NewDemandPresenter.BeImage(beUploadImg.getId()));
        PicassoUtil.showNoneImage(context, beUploadImg.getFileUrl(), ivIcon, R.drawable.ico_default_image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both checks are needed: a cancelled picker returns a different result code, and other
        // requests arrive through this same callback.
        if (resultCode == RESULT_OK && requestCode == SELECT_SHOP) {
            shopId = intent.getStringExtra("_ids");
            tvSelShop.setText(intent.getStringExtra("_name"));
        }
    }
}
