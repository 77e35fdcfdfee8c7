package com.valbevik.zaoedian.market.ui.pay.interfaces;

/**
 * One payment can report 3 first and then its final 0 or -1.
 */
public interface OnPayStatus {

    /**
     * @param status -1:支付失败/支付异常 0:支付成功 3:中间状态
     * @param msg    信息,
     */
    void onStatus(int status,String msg);

}
