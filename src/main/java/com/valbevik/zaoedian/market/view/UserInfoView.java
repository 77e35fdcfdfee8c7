/*
 * Profile callbacks: the uploaded image result, and the message shown after saving changes.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.base.BeUploadImg;

/**
 * 个人资料回调
 */
public interface UserInfoView {
    void uploadSuccess(BeUploadImg img);

    void commitSuccess(String msg);
}
