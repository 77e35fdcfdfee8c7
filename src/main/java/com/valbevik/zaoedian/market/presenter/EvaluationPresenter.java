/*
 * Supports reviewing an order's goods in three steps. It fetches the goods of an order that can be
 * reviewed, uploads review images one file per call, and submits the assembled review as JSON.
 * Image uploads go through a separate file client from AppClient.createFile(), while the other two
 * calls use apiService. Results go to EvaluationView.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.http.AppClient;
import com.valbevik.zaoedian.market.ui.evaluation.bean.BeEvaGoods;
import com.valbevik.zaoedian.market.ui.evaluation.bean.BeEvalSave;
import com.valbevik.zaoedian.market.util.json.GsonUtil;
import com.valbevik.zaoedian.market.view.EvaluationView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 商品评价
 */

public class EvaluationPresenter extends FxtxPresenter {
    private EvaluationView view;

    public EvaluationPresenter(OnBaseView baseView, EvaluationView view) {
        super(baseView);
        this.view = view;
    }

    /**
     * 上传图片
     */
    public void upLoadImg(File file) {
        // The file is streamed as the body of a multipart part named "file" that carries the
        // file's own name.
        RequestBody requestBodyImg = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartBodyImg = MultipartBody.Part.createFormData("file", file.getName(),
                requestBodyImg);
        // No loading dialog here, so several images can upload without blocking the screen.
        addSubscription(AppClient.createFile().uploadfile(multipartBodyImg), new FxSubscriber<BaseEntity<BeUploadImg>>
                (baseView) {
            @Override
            public void onSuccess(BaseEntity<BeUploadImg> bd) {
                view.updateSuccess(bd.entity);
            }

            @Override
            public void onFailure(String s) {
                // Upload failures go to view.updateFail instead of the subscriber's own handling,
                // letting the view react per image.
                view.updateFail(s);
            }
        });
    }

    /**
     * 提交评价
     */
    public void commitEvaluation(BeEvalSave save) {
        baseView.showfxDialog();
        GsonUtil gsonUtil = new GsonUtil();
        // The whole review bean is serialised to a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonUtil.getJsonElement(save).toString());
        addSubscription(apiService.commitEvaluation(requestBody), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel bm) {
                view.commitSuccess(bm.msg);
            }
        });
    }

    /**
     * 获取评价商品
     */
    public void getEvaGoodsLst(String orderId) {
        baseView.showfxDialog();
        // Shows the loading dialog, then loads the goods for the given order id.
        addSubscription(apiService.getEvaGoodsList(orderId), new FxSubscriber<BaseList<BeEvaGoods>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeEvaGoods> bl) {
                // Only the list is passed on; paging fields in the response are ignored.
                view.getEvaGoodsList(bl.list);
            }
        });
    }
}
