/*
 * Shows the signed-in user's profile and submits edits to it through UserInfoPerenter. onCreate
 * creates the presenter, then initUI fills the views from the UserInfo singleton and seeds the
 * presenter with the current nickname and avatar. Nickname edits and uploaded avatar URLs are
 * pushed into the presenter as they happen, so the submit tap only has to trigger the request.
 * commitSuccess then shows the returned message and closes the screen.
 */
package com.valbevik.zaoedian.market.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.PhotoActivity;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.presenter.UserInfoPerenter;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;
import com.valbevik.zaoedian.market.view.UserInfoView;
import com.valbevik.zaoedian.market.watcher.FxText;

/**
 * 个人信息
 */
public class UserInfoActivity extends PhotoActivity implements UserInfoView {
    /**
     * These view fields are assigned by UserInfoActivity_ViewBinding. onCreate dereferences
     * toolRight right after super.onCreate, so they must be bound by then.
     */
    TextView toolRight;
    ImageView ivIcon;
    EditText tvName;
    TextView tvPhone;
    TextView tvCompany;
    View companyLayout;
    TextView tvUser;
    UserInfoPerenter perenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        // The presenter must exist before initUI, which both calls it directly and registers a
        // watcher that calls it.
        perenter = new UserInfoPerenter(this, this);
        setTitle("个人信息");
        toolRight.setText("提交");
        toolRight.setVisibility(View.VISIBLE);
        initUI();
    }

    private void initUI() {
        BeUser user = UserInfo.getInstance().getUser();
        tvName.setText(user.getNickName());
        tvPhone.setText(user.getPhone());
        tvUser.setText(user.getUserName());
        if (StringUtil.isEmpty(user.getCompanyName())) {
            companyLayout.setVisibility(View.GONE);
        } else {
            tvCompany.setText(user.getCompanyName());
        }
        // The watcher is registered after the initial setText, so that first fill never reaches
        // the presenter. The nickname is seeded explicitly below instead.
        tvName.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                perenter.setNickName(s.toString());
            }
        });
        perenter.setAvator(user.getAvatore());
        perenter.setNickName(user.getNickName());
        PicassoUtil.showRoundImage(context, user.getAvatore(), ivIcon, R.drawable.ico_wd_tx);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                // AppInfo.isGeren picks between saving the profile and adding a staff member with
                // the inherited coverId.
                if (AppInfo.isGeren) {
                    perenter.commitUserInfo();
                } else {
                    perenter.httpAddStaff(coverId);
                }

                break;
            case R.id.iv_icon:
                dialog.show();
                break;
        }
    }

    @Override
    public void uploadSuccess(BeUploadImg img) {

    }

    /**
     * Each upload replaces the avatar URL held by the presenter, so the last upload is the one
     * held when submit is tapped.
     */
    @Override
    protected void uploadSuccessful(BeUploadImg img) {
        perenter.setAvator(img.getFileUrl());
        PicassoUtil.showRoundImage(context, img.getFileUrl(), ivIcon, R.drawable.ico_wd_tx);
    }

    @Override
    public void commitSuccess(String msg) {
        ToastUtil.showToast(context, msg);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        perenter.onUnsubscribe();
        super.onDestroy();
    }
}
