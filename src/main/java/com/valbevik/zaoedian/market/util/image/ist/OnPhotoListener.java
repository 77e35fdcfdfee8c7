package com.valbevik.zaoedian.market.util.image.ist;

/**
 * 选择图片弹窗的回调
 */
public interface OnPhotoListener {
    void onPhoto();// 相册

    void onCamera();// 拍照

    void onCancel();// 取消
}
