/*
 * Form for adding a staff member, or editing one when the "_type" extra is 1. In edit mode the
 * BeStaff from "_object" fills the fields and locks the phone. The post and the branch are chosen
 * in other screens started for a result, and their ids are kept in jobId and shopId. Save checks
 * the required fields and then calls presenter.httpAddStaff. When httpSucceed gets flag 201 it
 * shows a message and closes the page.
 */
package com.valbevik.zaoedian.market.ui.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.PhotoActivity;
import com.valbevik.zaoedian.market.presenter.staff.StaffPresenter;
import com.valbevik.zaoedian.market.ui.admin.bean.BePost;
import com.valbevik.zaoedian.market.ui.admin.bean.BeStaff;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

/**
 * 添加编辑员工
 */
public class AddStaffActivity extends PhotoActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_sel_post)
    TextView tvSelPost;
    @BindView(R.id.tv_selShop)
    TextView tvSelShop;
    /**
     * Filled from the picker results. jobId is also set from the loaded staff in edit mode, but
     * shopId is set only by the branch picker.
     */
    private String jobId, shopId;
    private StaffPresenter presenter;

    private BeStaff beStaff;

    /**
     * Every check compares against 1, so any value other than 1 gets the add behaviour.
     */
    private int pageType;//1 编辑 0添加

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_staff);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StaffPresenter(context);
        // A missing extra gives 0, which means add mode.
        pageType = getIntent().getIntExtra("_type", 0);
        onBack();
        if (pageType == 1) {
            setTitle("编辑员工");
            beStaff = (BeStaff) getIntent().getSerializableExtra("_object");
            // If the extra holds no staff, the title still says edit but the fields stay empty.
            if (beStaff != null) {
                initUI();
            }
        } else {
            setTitle("添加员工");
        }

    }

    private void initUI() {
        PicassoUtil.showNoneImage(context, beStaff.getAvator(), ivIcon, R.drawable.ico_default_image);
        etNumber.setText(beStaff.getUserNo());
        etName.setText(beStaff.getNickName());
        etTel.setText(beStaff.getTelphone());
        tvSelPost.setText(beStaff.getJobName());
        jobId = beStaff.getJobId();
        // The phone is locked in edit mode, and ifCanSubmit does not require the phone or password
        // in that mode.
        etTel.setEnabled(false);
    }

    /**
     * Request codes used to tell the two picker results apart in onActivityResult.
     */
    private final int SELECT_POST = 101, SELECT_SHOP = 102;

    @Override
    public void httpSucceed(int flag, Object obj) {
        super.httpSucceed(flag, obj);
        if (flag == 201) {
            // In add mode the message from obj is shown as it is. In edit mode it is replaced by a
            // fixed text.
            String msg = (String) obj;
            if (pageType == 1) {
                msg = "编辑成功";
            }
            ToastUtil.showToast(this, msg);
            finishActivity();
        }
    }

    @Override
    protected void uploadSuccessful(BeUploadImg img) {
        // Only the preview is updated here. The value sent on save is the inherited coverId.
        PicassoUtil.showRoundImage(context, img.getFileUrl(), ivIcon, R.drawable.ico_wd_tx);
    }

    @OnClick({R.id.iv_icon, R.id.tv_sel_post, R.id.tv_selShop, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon://图片选择
                dialog.show();
                break;
            case R.id.tv_sel_post://职位选择
                ZpJumpUtil.getInstance().startBaseActivityForResult(this, PostListActivity.class, null, SELECT_POST);
                break;
            case R.id.tv_selShop://所在分店选择
                ZpJumpUtil.getInstance().startSubShopListActivity(this, 1, SELECT_SHOP, "");
                break;
            case R.id.tv_save://保存
                if (ifCanSubmit()) {
                    // In add mode the staff id is sent as "", and in edit mode it is the loaded
                    // staff's id.
                    presenter.httpAddStaff(coverId, CheckUtil.getTextString(etNumber),
                            CheckUtil.getTextString(etName),
                            CheckUtil.getTextString(etTel),
                            CheckUtil.getTextString(etPassword),
                            jobId, shopId, pageType == 1 ? beStaff.getId() : "");
                }
                break;
        }
    }

    //检测添加是否合法
    public boolean ifCanSubmit() {
        if (pageType == 1) {
            // The post and branch text views are checked in both modes, so a branch must be picked
            // again even when editing.
            return CheckUtil.checkEditText(context, etNumber, etName, tvSelPost, tvSelShop);
        } else {
            return CheckUtil.checkEditText(context, etNumber, etName, etTel, etPassword, tvSelPost, tvSelShop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. With RESULT_OK, data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_POST:
                    // PostListActivity puts the chosen BePost under this same "_object" key.
                    BePost post = (BePost) data.getSerializableExtra("_object");
                    if (post != null) {
                        jobId = post.getId();
                        tvSelPost.setText(post.getJobName());
                    }
                    break;
                case SELECT_SHOP://选择分店
                    // The branch picker returns the ids under "_ids" and the display name under
                    // "_name".
                    shopId = data.getStringExtra("_ids");
                    tvSelShop.setText(data.getStringExtra("_name"));
                    break;
            }
        }
    }
}
