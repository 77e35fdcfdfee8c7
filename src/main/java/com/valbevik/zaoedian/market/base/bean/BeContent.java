/*
 * Option item that pairs a display text with an index; toString returns the text, so pickers can
 * show the item directly.
 */
package com.valbevik.zaoedian.market.base.bean;

import java.io.Serializable;

/**
 * 字典项 / 选择器选项
 */
public class BeContent implements Serializable {
    /**
     * The constructor does not set id, so items built with it have a null id.
     */
    private String id;
    private String content;
    private int index;

    public BeContent(int index, String content) {
        this.index = index;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    // 选择器显示的文字
    @Override
    public String toString() {
        return content;
    }
}
