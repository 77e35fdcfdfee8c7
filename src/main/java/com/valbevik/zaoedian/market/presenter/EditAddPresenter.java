/*
 * Saves a new delivery address. The bean is stamped with the logged-in user's id, serialised to
 * JSON and posted to addAddress. The server message is forwarded to EditAddView on success, and
 * failures are left to FxSubscriber's own handling.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.address.EditAddsActivity;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.util.json.GsonUtil;
import com.valbevik.zaoedian.market.view.EditAddView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 编辑地址
 */

public class EditAddPresenter extends FxtxPresenter {

    private EditAddView view;

    public EditAddPresenter(OnBaseView baseView, EditAddView view) {
        super(baseView);
        this.view = view;
    }

    /**
     * 新增地址
     */
    public void saveAdd(BeAdd beAdd, EditAddsActivity editAddsActivity) {
        baseView.showfxDialog();
        // Sets the owner from UserInfo before serialising, so the request always carries the
        // current user's id whatever the bean held.
        beAdd.setUserId(UserInfo.getInstance().getUserId());
        // Called before serialisation, so anything it sets on the bean is part of the request.
        beAdd.setAddressid();
        GsonUtil gsonUtil = new GsonUtil();
        // The whole bean becomes the JSON body with a UTF-8 content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonUtil.getJsonElement(beAdd).toString());
        addSubscription(apiService.addAddress(requestBody), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // Only the server message reaches the view.
                view.commitSuccess(baseModel.msg);
            }
        });
    }
}
