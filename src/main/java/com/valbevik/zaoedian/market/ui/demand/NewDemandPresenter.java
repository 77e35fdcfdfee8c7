/*
 * Sends a new-product demand to the server as a JSON request body and, on success, reports to the
 * view with flag 206 and a fixed message.
 */
package com.valbevik.zaoedian.market.ui.demand;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.util.json.GsonUtil;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewDemandPresenter extends FxtxPresenter {


    public NewDemandPresenter(OnBaseView baseView) {
        super(baseView);
    }

    public void addNewDemand(String name, String shopId, String remark, List<BeImage> list) {
        // The body holds name, shopId, the current userId, remark, userType fixed at "1", and
        // picList; for example, one image becomes [{"picId":"..."}].
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("shopId", shopId);
        jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObject.addProperty("remark", remark);
        jsonObject.addProperty("userType", "1");
        jsonObject.add("picList", new GsonUtil().getJsonElement(list));
        // The JSON text is sent with an explicit UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscription(apiService.addNewDemand(body), new FxSubscriber(baseView) {
            @Override
            public void onSuccess(Object data) {
                // The qualified this selects the presenter's baseView; NewDemandActivity waits for
                // 206, and the message means "demand feedback submitted".
                NewDemandPresenter.this.baseView.httpSucceed(206, "需求反馈成功");
            }
        });
    }

    public static class BeImage {
        /**
         * Serialized by field name, so each picList entry is an object with a single picId key.
         */
        public String picId;

        public BeImage(String picId) {
            this.picId = picId;
        }
    }

}
