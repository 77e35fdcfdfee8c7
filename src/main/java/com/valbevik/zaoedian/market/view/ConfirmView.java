/*
 * Supplies the confirm page's address, and the pay number and pay id returned on submit.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;

/**
 * 确认订单回调
 */
public interface ConfirmView {
    void addressSuccess(BeAdd address);

    void commitSuccess(String orderPaySn, int payId);
}
