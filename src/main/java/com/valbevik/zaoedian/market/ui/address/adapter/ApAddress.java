/*
 * Shows the user's delivery addresses as list rows and runs each row's actions: set as default,
 * edit, and delete after a confirmation dialog. Every clickable view in a row carries that row's
 * BeAdd as its tag, and one shared onClick reads the tag to know which address to act on. Requests
 * go through the host AddressActivity's presenter. A successful call resets the activity's page to
 * 1 and reloads the list, so the adapter never edits its own data directly.
 */
package com.valbevik.zaoedian.market.ui.address.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.ui.address.AddressActivity;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.List;

/**
 * 地址管理列表
 */
public class ApAddress extends CommonAdapter<BeAdd> implements View.OnClickListener {

    /**
     * Host activity whose presenter, mPageNum, httpData() and clean() the click handlers use, so
     * this adapter works only inside AddressActivity.
     */
    private AddressActivity addsActivity;

    public ApAddress(Context context,
                     List data,
                     AddressActivity activity) {
        super(context, data, R.layout.item_list_addr);
        addsActivity = activity;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeAdd item) {
        TextView addName = holder.getView(R.id.addr_name);
        TextView addAddress = holder.getView(R.id.addr_text);

        CheckBox rb_def = holder.getView(R.id.rb_def);
        TextView edit_addr = holder.getView(R.id.edit_addr);
        TextView detele_addr = holder.getView(R.id.detele_addr);
        View tv_default = holder.getView(R.id.tv_default);
        // Name and phone share one TextView, separated by a fixed run of spaces.
        addName.setText(item.getConsignee() + "        " + item.getTel());
        addAddress.setText(item.getAddress());

        // The checkbox state and the default badge both follow getDefaultFlag() on every bind, so
        // a refresh resets any toggle the user made by clicking.
        rb_def.setChecked(item.getDefaultFlag());
        if (item.getDefaultFlag()) {
            tv_default.setVisibility(View.VISIBLE);
        } else {
            tv_default.setVisibility(View.GONE);
        }
        // Each tag is set on every bind so a reused row points at its current item; onClick casts
        // the tag back to BeAdd.
        rb_def.setTag(item);
        rb_def.setOnClickListener(this);
        edit_addr.setTag(item);
        edit_addr.setOnClickListener(this);
        detele_addr.setTag(item);
        detele_addr.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BeAdd adds = (BeAdd) v.getTag();
        switch (v.getId()) {
            case R.id.rb_def:
                // The user id is set on the bound item itself, before the request that sends only
                // the address id.
                adds.setUserId(UserInfo.getInstance().getUserId());
                addsActivity.showfxDialog();
                addsActivity.presenter.defaultAdd(adds.getId(), new FxSubscriber<BaseModel>(addsActivity) {
                    @Override
                    public void onSuccess(BaseModel obj) {
                        addsActivity.mPageNum = 1;
                        addsActivity.httpData();
                        ToastUtil.showToast(mContext, obj.msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Clicking a CheckBox toggles it on screen while the item's flag stays the
                        // same, so rebinding puts the box back to the stored state when the
                        // request fails.
                        notifyDataSetChanged();
                        ToastUtil.showToast(mContext, msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                break;
            case R.id.edit_addr://编辑操作
                // The result comes back to the hosting activity with request code EDIT_ADDRESS.
                // mContext must be an Activity, or this cast fails.
                ZpJumpUtil.getInstance().startForEditAdds((Activity) mContext, adds, AddressActivity.EDIT_ADDRESS);
                break;
            case R.id.detele_addr:
                // The confirm button reads the address back through getObj(), so the id deleted is
                // the one stored with setObj below.
                FxDialog dialog = new FxDialog(mContext) {
                    @Override
                    public void onRightBtn(int floag) {
                        BeAdd b = (BeAdd) getObj();
                        deteleAdds(b.getId());
                    }
                };
                dialog.setObj(adds);
                dialog.setTitle(R.string.fx_dia_detele_adds);
                dialog.show();
                break;
        }
    }

    /**
     * Deletes the address on the server; addrId is also handed to the subscriber and read back as
     * its object field on success.
     */
    public void deteleAdds(String addrId) {
        addsActivity.presenter.deleteAdd(addrId, new FxSubscriber<BaseModel>(addsActivity, addrId) {
            @Override
            public void onSuccess(BaseModel obj) {
                addsActivity.mPageNum = 1;
                addsActivity.httpData();
                // Runs after the reload request is started and gets the id of the address just
                // deleted.
                addsActivity.clean( (String) object);
                ToastUtil.showToast(mContext, obj.msg);

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(mContext, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
