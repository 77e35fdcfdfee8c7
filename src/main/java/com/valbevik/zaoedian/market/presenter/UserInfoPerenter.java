/*
 * Presenter for the user profile: uploading an avatar image, committing avatar and nickname, and
 * adding a staff member. avator and nickName are kept between calls. An upload or setAvator sets
 * avator, setNickName sets nickName, and commitUserInfo or httpAddStaff sends whatever is held at
 * that time. If neither has been set, the value sent is null. userId and companyId are read once
 * in the constructor, so UserInfo.getUser() must already be non-null at that point.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.http.AppClient;
import com.valbevik.zaoedian.market.view.UserInfoView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPerenter extends FxtxPresenter {
    private String userId, companyId, avator, nickName;
    private UserInfoView view;

    public UserInfoPerenter(OnBaseView baseView, UserInfoView view) {
        super(baseView);
        this.view = view;
        userId = UserInfo.getInstance().getUserId();
        companyId = UserInfo.getInstance().getUser().getCompanyId();
    }

    /**
     * The image is sent as a multipart part named "file" with the file's own name, through the
     * separate AppClient.createFile() client rather than apiService.
     */
    public void upLoadImg(File file) {
        baseView.showfxDialog();
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addSubscription(AppClient.createFile().uploadfile(body), new FxSubscriber<BaseEntity<BeUploadImg>>(baseView) {

            @Override
            public void onSuccess(BaseEntity<BeUploadImg> entity) {
                // uploadSuccess runs before avator is updated, so a commit started from inside
                // that callback would still send the previous avator.
                view.uploadSuccess(entity.entity);
                avator = entity.entity.getFileUrl();

            }
        });
    }

    public void setAvator(String str) {
        avator = str;
    }

    public void setNickName(String name) {
        nickName = name;
    }

    public void commitUserInfo() {
        baseView.showfxDialog();
        // Reads the user id again instead of using the cached userId field.
        addSubscription(apiService.commitUserInfo(UserInfo.getInstance().getUserId(), avator, nickName), new FxSubscriber<BaseModel>(baseView) {

            @Override
            public void onSuccess(BaseModel entity) {
                view.commitSuccess(entity.msg);
                // The cached user info is updated only after the server has accepted the change.
                UserInfo.getInstance().setUserInfo(avator, nickName);

            }
        });
    }

    public void httpAddStaff(String phone) {
        baseView.showfxDialog();
        // userId fills two argument positions, and nickName is the last value given to
        // setNickName.
        addSubscription(apiService.httpAddStaff(companyId, userId, phone, nickName, userId), new FxSubscriber<BaseModel>(baseView) {

            @Override
            public void onSuccess(BaseModel entity) {
                view.commitSuccess(entity.msg);
                // After a staff member is added, the held avator and nickName are also written
                // into the current user's cached info.
                UserInfo.getInstance().setUserInfo(avator, nickName);

            }
        });
    }
}
