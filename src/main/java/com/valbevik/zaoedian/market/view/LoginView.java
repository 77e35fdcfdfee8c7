/*
 * Single callback that receives the BeUser object after a successful login.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.contants.BeUser;

/**
 * 登录成功回调
 */
public interface LoginView {
    void loginSuccess(BeUser user);
}
