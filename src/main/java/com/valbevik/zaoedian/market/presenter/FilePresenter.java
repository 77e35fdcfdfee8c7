/*
 * Uploads one image file as a multipart form request through the file upload client, showing the
 * view's loading dialog first. The file is wrapped as a multipart/form-data body, and on success
 * the response entity goes to the view under result code 101.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.http.AppClient;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片上传（PhotoActivity 使用），成功回调 httpSucceed(101, BeUploadImg)
 */
public class FilePresenter extends FxtxPresenter {

    public FilePresenter(OnBaseView baseView) {
        super(baseView);
    }

    public void upLoadImg(File file) {
        baseView.showfxDialog();
        // 和后端约定的字段名是 file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addSubscription(AppClient.createFile().uploadfile(body), new FxSubscriber<BaseEntity<BeUploadImg>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeUploadImg> entity) {
                // The parsed upload result is handed over unchanged; the view tells it apart from
                // other results by the code 101.
                baseView.httpSucceed(101, entity.entity);
            }
        });
    }
}
