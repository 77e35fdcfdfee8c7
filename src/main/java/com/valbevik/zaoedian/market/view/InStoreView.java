/*
 * Merchant sign-up callbacks: a url on success, and the SMS send outcome messages.
 */
package com.valbevik.zaoedian.market.view;

/**
 * 商户入驻回调
 */
public interface InStoreView {
    void registSueecss(String url);

    void sendSmsSuccess(String msg);

    void sendSmsFail(String msg);
}
