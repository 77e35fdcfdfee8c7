package com.valbevik.zaoedian.market.custom.textview;

/**
 * ClickTextView 数量确认后的回调: tag 为控件的 tag, text 为新的数量
 */
public interface TextChangedInterface {
    void change(Object tag, String text);
}
