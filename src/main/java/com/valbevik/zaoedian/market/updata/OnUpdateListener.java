/*
 * Callbacks the update flow uses to report installing, failure or cancellation.
 */
package com.valbevik.zaoedian.market.updata;

public interface OnUpdateListener {

    //已开始安装
    void onUpdateSuccess();

    //更新出错
    void onUpdateError(String msg);

    //取消更新
    void onUpdateCancel(int action);
}
