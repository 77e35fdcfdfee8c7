package com.valbevik.zaoedian.market.custom.textview.intface;

/**
 * ClearEditText 内容被清空时的回调
 */
public interface NoTextListener {
    void onNoText();
}
