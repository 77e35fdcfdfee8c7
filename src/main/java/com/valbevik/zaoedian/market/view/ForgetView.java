/*
 * Password reset callbacks: the SMS send failure message and the success message.
 */
package com.valbevik.zaoedian.market.view;

/**
 * 忘记密码回调
 */
public interface ForgetView {
    void sendSmsFail(String msg);

    void alterSueecss(String msg);
}
