package com.valbevik.zaoedian.market.base;

import java.util.List;

/**
 * 网络请求标识
 */
public interface OnBaseView {
    void showfxDialog();// 默认 PROGRESS_BACK 方式

    void httpSucceed(int type, Object object);//网络请求成功返回 object

    void httpSucceedList(int type, List list, int nextPageNum);//网络请求成功，类型为 LIST ，nextPageNum 表示分页

    void dismissfxDialog();

    /**
     * FxSubscriber reports failures through requestError, always with type 0.
     */
    void requestError(int type, String message);

    void httpRequestError(int type, String msg);
}
