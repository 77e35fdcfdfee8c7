/*
 * Two callbacks, one per payment channel, each carrying what that SDK needs to start a payment.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.pay.bean.BeWxInfo;

/**
 * 支付信息回调: 支付宝订单串 / 微信参数
 */
public interface SettleView {
    void zfbInfo(String orderInfo);

    void wxInfo(BeWxInfo info);
}
