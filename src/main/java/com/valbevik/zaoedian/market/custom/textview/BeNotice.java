/*
 * Serializable record of one notice with id, title and content, exposed through getters only.
 */
package com.valbevik.zaoedian.market.custom.textview;

import java.io.Serializable;

/**
 * 公告(滚动通知)
 */
public class BeNotice implements Serializable {
    private String id;
    private String title;
    private String content;

    /**
     * Leaves all three fields null.
     */
    public BeNotice() {
    }

    // 本地生成的公告没有 id
    public BeNotice(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
