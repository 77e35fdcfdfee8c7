/*
 * Single callback carrying the server message when saving an address succeeds.
 */
package com.valbevik.zaoedian.market.view;

/**
 * 保存地址回调
 */
public interface EditAddView {
    void commitSuccess(String msg);
}
